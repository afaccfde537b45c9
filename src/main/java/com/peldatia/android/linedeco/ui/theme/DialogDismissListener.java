/*
 * When the dialog it is attached to is dismissed, reloads the theme detail through
 * loadThemeDetail(true).
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final ThemeDetailActivity activity;

    DialogDismissListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {

        activity.loadThemeDetail(true);
    }
}
