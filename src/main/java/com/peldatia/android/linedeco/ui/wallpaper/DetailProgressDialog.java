package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

/**
 * Dialog used in wallpaper detail that does nothing on {@link #onConfirm()}.
 */
class DetailProgressDialog extends BaseDialog {
    final WallpaperDetailActivity activity;

    DetailProgressDialog(WallpaperDetailActivity activity, Context context, String title, String msg) {
        super(context, title, msg);
        this.activity = activity;
    }

    /**
     * Left empty: dismissing this dialog starts no further step.
     */
    @Override
    public void onConfirm() {
        // Do nothing
    }
}
