/*
 * Closes the dialog when its button is pressed. Dismissing it also fires any OnDismissListener
 * that ErrorDialogRunnable attached.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

    final ErrorDialogRunnable owner;

    DismissOnClickListener(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
