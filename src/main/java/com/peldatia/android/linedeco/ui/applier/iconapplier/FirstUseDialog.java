/*
 * Base dialog that IconAddDialogs shows on the first icon add. Confirming forwards to the given
 * DialogCallback, and with a null callback confirming does nothing.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

final class FirstUseDialog extends BaseDialog {

    final DialogCallback callback;

    FirstUseDialog(Context context, String title, String html, DialogCallback callback) {
        super(context, title, html);
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if(callback != null) {
            callback.onConfirm();
        }
    }
}
