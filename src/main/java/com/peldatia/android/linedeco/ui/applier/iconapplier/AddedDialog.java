/*
 * Wraps the base dialog so that confirming it forwards to the given DialogCallback. With a null
 * callback, confirming does nothing here.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

final class AddedDialog extends BaseDialog {

    final DialogCallback callback;

    AddedDialog(Context context, String title, String html, DialogCallback callback) {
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
