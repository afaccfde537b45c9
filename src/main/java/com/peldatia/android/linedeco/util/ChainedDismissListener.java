/*
 * Dismisses the clicked dialog, then forwards the same dialog and button index to a wrapped
 * listener; a null listener leaves only the dismissal.
 */
package com.peldatia.android.linedeco.util;

import android.content.DialogInterface;

final class ChainedDismissListener implements DialogInterface.OnClickListener {
    final DialogInterface.OnClickListener listener;

    ChainedDismissListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (listener != null) {
            listener.onClick(dialogInterface, i);
        }
    }

}
