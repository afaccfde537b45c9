/*
 * Dismisses the dialog whose button was clicked, whichever button it was, and does nothing else.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    private final CollectionIconFragment fragment;

    DialogDismissListener(CollectionIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
