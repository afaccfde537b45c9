/*
 * Adapts the shared wallpaper applier to the theme-wallpaper fragment and routes each outcome back
 * to it. An applied wallpaper finishes the host with result code 10. Crop intents are launched
 * with request 777 for the internal crop and 778 for an external one. Saving to a profile stores
 * the wallpaper on the fragment and opens its crop screen with a local file, downloading that file
 * first when neither copy exists.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperSetHelper;

class WallpaperIntentApplier extends WallpaperApplier {

    final ApplyThemeWallpapersFragment owner;

    WallpaperIntentApplier(ApplyThemeWallpapersFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onWallpaperApplied() {
        owner.getActivity().setResult(10);
        owner.getActivity().finish();
    }

    @Override
    public void onSetWithIntent(BaseWallpaper wallpaper, ResolveInfo info) {
        Intent intent = WallpaperSetHelper.createExternalCropIntent(info, wallpaper);
        owner.startActivityForResultSafely(intent, 778);
    }

    @Override
    public void onSetWallpaper(BaseWallpaper wallpaper) {
        Intent intent = WallpaperSetHelper.createInternalCropIntent(owner.getActivity(), wallpaper);
        owner.startActivityForResultSafely(intent, 777);
    }

    @Override
    public void onProfileSaved(BaseWallpaper wallpaper) {
        owner.wallpaper = wallpaper;
        String path = null;
        // The gallery copy is preferred over the original. With neither present,
        // OriginalWallpaperCallback opens the crop screen once the download succeeds.
        if (wallpaper.isExistGalleryFile()) {
            path = wallpaper.getGalleryFullpath();
        } else if (wallpaper.isExistOriginFile()) {
            path = wallpaper.getOriginFullpath();
        }

        if (path != null) {
            owner.startCropActivity(path);
        } else {
            WallpaperDownloader.downloadWallpaper(owner.getActivity(), wallpaper, new OriginalWallpaperCallback(this, wallpaper), true);
        }
    }
}
