package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.ui.dialog.CancelCallback;

/**
 * Cancels the fragment's icon task when the dialog's cancel button is tapped. It does nothing if no task
 * exists.
 */
class ThemePreviewCallback implements CancelCallback {

    final ApplyThemeIconsFragment fragment;

    ThemePreviewCallback(ApplyThemeIconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (fragment.iconTask != null) {
            fragment.iconTask.cancel();
        }
    }
}
