/*
 * Message dialog shown by ImageLoadListener after a timed-out preview load; confirming it takes no
 * further action, and the listener reference is only stored.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

class UsbErrorDialog extends BaseDialog {
    final ImageLoadListener listener;

    UsbErrorDialog(ImageLoadListener imageLoadListener, Context context, String title, String message) {
        super(context, title, message);
        this.listener = imageLoadListener;
    }

    @Override
    public void onConfirm() {
    }
}
