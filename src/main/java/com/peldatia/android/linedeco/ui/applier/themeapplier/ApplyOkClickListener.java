/*
 * Handles taps on the wallpaper list's OK button and lets the apply step run only while
 * external-storage write permission is held.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.Manifest;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.PermissionHelper;

class ApplyOkClickListener implements View.OnClickListener {

    final ApplyThemeWallpapersFragment owner;

    ApplyOkClickListener(ApplyThemeWallpapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // With permission held, the fragment chooses between keeping the current wallpaper and
        // applying the selection. Otherwise this listener only shows the permission dialog and
        // takes no further action on this tap.
        if (PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            owner.onOkClicked();
        } else {
            PermissionHelper.showDialogWithOption(owner.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ,
                    LineDecoApplication.getStringById(R.string.android_wallpaper_setting_permission)
                    , false, null);
        }
    }
}
