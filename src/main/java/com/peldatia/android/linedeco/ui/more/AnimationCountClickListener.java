/*
 * Saves the row picked in the animation-count dialog as the wallpaper animation visible count,
 * then closes the dialog.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.PreferenceHelper;

class AnimationCountClickListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;

    AnimationCountClickListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index is stored as-is, so tapping "3" stores 2, and the dialog reopens with that
        // row checked.
        PreferenceHelper.setWallpaperAnimationVisibleCount(which);
        dialog.dismiss();
    }
}
