/*
 * Receives the wallpaper fetched by WallpaperPreviewFragment.loadWallpaper. It either puts the
 * fragment's loading view into an error state or stores the wallpaper, saves its color and starts
 * the image load.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.util.ShareDialogs;

class WallpaperPreviewLoadCallback implements ResultCallback<BaseWallpaper> {
    final WallpaperPreviewFragment owner;

    WallpaperPreviewLoadCallback(WallpaperPreviewFragment wallpaperPreviewFragment) {
        this.owner = wallpaperPreviewFragment;
    }

    @Override
    public void onResult(BaseWallpaper result) {
        // A null result shows the same network error as a failed request.
        if (result == null) {
            if (owner.loadingView != null) {
                owner.loadingView.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
            }
        } else {
            // When this returns true, the page shows "not on sale" and no image is loaded.
            if (ShareDialogs.isPastFreeAllowed(result, owner.shouldCheckUpdate())) {
                if (owner.loadingView != null) {
                    owner.loadingView.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
                }

            } else {
                // Must be set before the image load starts, because WallpaperPreviewImageLoadListener reads the
                // gallery path on failure.
                owner.wallpaper = result;
                // Saves the color for this page's position, so a later loadWallpaper of a cached
                // page can show it at once.
                owner.setPreviewProgress(result.getColor());
                String watermark = result.getWatermarkFullpath();
                String galleryImage = result.getGalleryFullpath();
                // WallpaperPreviewImageLoadListener moves the loading view to content or error once this load
                // ends.
                owner.imageView.setImageSources(result.getDownloadUrl(),
                        watermark,
                        galleryImage,
                        new PlaceholderImageLoader(0, R.drawable.no_wallpaper_xml, new WallpaperPreviewImageLoadListener(owner)));
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (owner.loadingView != null) {
            // Request errors pass their own type to the error view.
            owner.loadingView.setErrorState(EmptyViewState.ERROR, errorType);
        }

    }

}
