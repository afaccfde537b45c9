/*
 * Message dialog shown by IconUseHistoryAdapter when a row's mapped app is not installed; its
 * confirm action adds nothing of its own.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

class NotInstalledAppDialog extends BaseDialog {

    final IconUseHistoryAdapter parentAdapter;

    NotInstalledAppDialog(IconUseHistoryAdapter iconadapter, Context ctx, String title, String message) {
        super(ctx, title, message);
        this.parentAdapter = iconadapter;
    }

    @Override
    public void onConfirm() {
    }
}
