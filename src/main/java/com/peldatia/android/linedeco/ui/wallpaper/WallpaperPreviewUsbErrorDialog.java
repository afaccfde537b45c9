/*
 * Shows a titled message for a wallpaper preview fragment through the shared dialog base and holds
 * on to the fragment that opened it.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

/**
 * Message-only dialog. onConfirm adds no action of its own.
 */
class WallpaperPreviewUsbErrorDialog extends BaseDialog {
    final WallpaperPreviewFragment owner;

    /**
     * Title and message are handed to the base dialog unchanged.
     */
    WallpaperPreviewUsbErrorDialog(WallpaperPreviewFragment wallpaperPreviewFragment, Context context, String title, String message) {
        super(context, title, message);
        this.owner = wallpaperPreviewFragment;
    }

    @Override
    public void onConfirm() {
    }
}
