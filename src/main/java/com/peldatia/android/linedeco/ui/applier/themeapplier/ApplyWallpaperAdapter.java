/*
 * Connects the wallpaper list's selection events to the fragment. A changed position refreshes the
 * OK button. On devices flagged by DecoUtils, a chosen wallpaper that has no gallery file is first
 * saved to the gallery.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;

import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.util.DecoUtils;

class ApplyWallpaperAdapter extends WallpaperListAdapter {

    final ApplyThemeWallpapersFragment owner;

    ApplyWallpaperAdapter(ApplyThemeWallpapersFragment owner, Context context, BaseTheme theme) {
        super(context, theme);
        this.owner = owner;
    }


    @Override
    public void onWallpaperSelected(BaseWallpaper wallpaper) {
        // Other devices, and wallpapers already in the gallery, skip the download.
        if (DecoUtils.isSonyDevice() && !wallpaper.isExistGalleryFile()) {
            owner.saveWallpaperToGallery(wallpaper);
        }
    }

    @Override
    public void onPositionSelected(int selectedPosition) {
        owner.updateOkButton();
    }
}
