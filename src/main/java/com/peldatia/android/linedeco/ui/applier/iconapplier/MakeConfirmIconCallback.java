/*
 * Receives the result of loading the shortcut icon for the confirm dialog. A loaded drawable is
 * stored, shown and enables the done button; an error shows a try-again toast and closes the
 * dialog.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.DrawableLoadListener;

class MakeConfirmIconCallback implements DrawableLoadListener {
    final ShortcutMakeConfirmDialog dialog;

    MakeConfirmIconCallback(ShortcutMakeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        // The finishing check drops results that arrive after the dialog has started closing, so
        // no view of a closing dialog is changed and the done button stays as it was.
        if (!dialog.isFinishing()) {
            dialog.iconDrawable = drawable;
            dialog.iconImage.setImageDrawable(dialog.iconDrawable);
            dialog.doneButton.setEnabled(true);
        }
    }

    @Override
    public void onError() {
        if (!dialog.isFinishing()) {
            Toast.makeText(dialog.getApplicationContext(), dialog.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            dialog.finish();
        }
    }
}
