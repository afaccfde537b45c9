/*
 * Positive-button handler for the maintenance error dialog built in CoinBalanceCheckCallback; a
 * click only dismisses that dialog.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CoinBalanceCheckCallback parent;
    final ErrorDialog dialog;

    DismissClickListener(CoinBalanceCheckCallback parent, ErrorDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
