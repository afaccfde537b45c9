package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.ui.dialog.DialogActionListener;

/**
 * Cancels the fragment's icon task when the dialog action fires. It does nothing if no task
 * exists.
 */
class ThemePreviewCallback implements DialogActionListener {

    final ApplyThemeIconsFragment fragment;

    ThemePreviewCallback(ApplyThemeIconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (fragment.iconTask != null) {
            fragment.iconTask.cancel();
        }
    }
}
