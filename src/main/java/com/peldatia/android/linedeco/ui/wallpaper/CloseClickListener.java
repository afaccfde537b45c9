/*
 * Closes the activity that hosts a WallpaperPreviewFragment on click; the fragment attaches it to
 * its preview image.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WallpaperPreviewFragment owner;

    CloseClickListener(WallpaperPreviewFragment wallpaperPreviewFragment) {
        this.owner = wallpaperPreviewFragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.getActivity().finish();

    }

}
