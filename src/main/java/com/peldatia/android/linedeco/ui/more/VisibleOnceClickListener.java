/*
 * Saves whether the wallpaper-change animation shows only once, from the tapped row, then closes
 * the dialog.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.PreferenceHelper;

class VisibleOnceClickListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;

    VisibleOnceClickListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row 0, "한번만 보기", stores true; row 1, "계속 보기", stores false.
        PreferenceHelper.setWallpaperAnimationShowOnce(which <= 0);
        dialog.dismiss();
    }
}
