/*
 * Message dialog shown when an app icon fails to load; onConfirm is empty, and the stored callback
 * is not read anywhere in the shown code.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

class NoLongerAvailableDialog extends BaseDialog {
    final AppIconLoadCallback callback;

    NoLongerAvailableDialog(AppIconLoadCallback callback, Context context, String title, String message) {
        super(context, title, message);
        this.callback = callback;
    }

    @Override
    public void onConfirm() {

    }
}
