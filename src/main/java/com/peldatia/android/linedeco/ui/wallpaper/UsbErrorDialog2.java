package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

/**
 * Message-only dialog. onConfirm adds no action of its own.
 */
class UsbErrorDialog2 extends BaseDialog {
    final WallpaperPreviewFragment owner;

    UsbErrorDialog2(WallpaperPreviewFragment wallpaperPreviewFragment, Context context, String title, String message) {
        super(context, title, message);
        this.owner = wallpaperPreviewFragment;
    }

    @Override
    public void onConfirm() {
    }
}
