package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ActionCallback;

/**
 * Receives the outcome of loading the installed-app list. Success tells the dialog to show the
 * list; failure shows a try-again toast and closes the dialog.
 */
class AppChooserLoadCallback implements ActionCallback {
    final ShortcutAppChooserDialog dialog;

    AppChooserLoadCallback(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        dialog.showAppList();
    }

    @Override
    public void onFailure() {
        // The finishing check keeps a late failure from toasting over, or finishing again, a
        // dialog that is already closing.
        if (!dialog.isFinishing()) {
            Toast.makeText(dialog.getApplicationContext(), dialog.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            dialog.finish();
        }
    }
}
