/*
 * Handles the overlay permission dialog for WallpaperChangeActivity: the positive button opens the
 * system permission screen through requestOverlayPermission, and any other button finishes the
 * activity.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PermissionDialogListener implements DialogInterface.OnClickListener {

    final WallpaperChangeActivity activity;

    PermissionDialogListener(WallpaperChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonType) {
        if (buttonType == AlertDialog.BUTTON_POSITIVE) {
            activity.requestOverlayPermission();
        } else {
            activity.finish();
        }
    }
}
