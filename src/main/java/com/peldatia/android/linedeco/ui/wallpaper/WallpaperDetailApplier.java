/*
 * Connects the shared wallpaper-apply flow to the detail screen: each callback from the base
 * applier becomes an action on the owning WallpaperDetailActivity. Setting a wallpaper starts a
 * crop intent through the activity, either internal or through a chosen external app. A finished
 * apply shows the share recommendation. Saving for a profile opens the profile crop, either at
 * once from a filtered image or after a download.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperSetHelper;

class WallpaperDetailApplier extends WallpaperApplier {

    final WallpaperDetailActivity activity;

    WallpaperDetailApplier(WallpaperDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onWallpaperApplied() {
        activity.showShareRecommend(ShareSource.AFTER_SAVE_TO_GALLERY_AT_WP_DETAIL);
    }

    @Override
    public void onSetWithIntent(BaseWallpaper baseWallpaper, ResolveInfo resolveInfo) {
        // Stored in a static field of the activity before the crop starts, so it is shared at
        // class level rather than held by this applier.
        WallpaperDetailActivity.resolveInfo = resolveInfo;
        Intent intent = WallpaperSetHelper.createExternalCropIntent(resolveInfo, baseWallpaper);

        // Uses request code 778, unlike the internal crop's 777.
        activity.startActivityOrError(intent, 778);
    }

    @Override
    public void onSetWallpaper(BaseWallpaper baseWallpaper) {
        Intent intent = WallpaperSetHelper.createInternalCropIntent(activity, baseWallpaper);

        activity.startActivityOrError(intent, 777);
    }

    @Override
    public void onProfileSaved(BaseWallpaper baseWallpaper) {
        String galleryFullpath = null;
        if (baseWallpaper.isExistGalleryFile()) {
            galleryFullpath = baseWallpaper.getGalleryFullpath();
        } else if (baseWallpaper.isExistOriginFile()) {
            galleryFullpath = baseWallpaper.getOriginFullpath();
        }
        // A filtered image path goes straight to the profile crop; otherwise the wallpaper is
        // downloaded first, and WallpaperSaveCallback opens the crop with the origin path only on
        // success.
        String dim = baseWallpaper.getFilteredImagePath();
        if (dim != null) {
            activity.openProfileCrop(dim);
        } else {
            WallpaperDownloader.downloadWallpaper(activity, baseWallpaper, new WallpaperSaveCallback(this, baseWallpaper), true);
        }
    }
}
