/*
 * Handles the response to a favorite toggle request for the activity's current wallpaper. The
 * callback stores the returned state on the wallpaper. The boolean from showLoginDialog chooses
 * between the liked and unliked dialogs, and the liked path also opens the share recommendation.
 * It then broadcasts the changed wallpaper.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperFavoriteReceiver;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;

/**
 * Called after favorite API request response.
 */
class FavoriteResultCallback implements ResultCallback<Boolean> {
    final WallpaperDetailActivity activity;

    FavoriteResultCallback(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean favorite) {
        BaseWallpaper wallpaper = activity.getCurrentWallpaper();
        // With no current wallpaper, or with the activity closing, no dialog or broadcast is
        // attempted.
        if (wallpaper == null || activity.isFinishing()) {
            activity.setFavoriteState(true);
            return;
        }
        // The response value is stored before showLoginDialog reads it back, so the check sees the
        // new state.
        wallpaper.setFavorite(favorite);
        // For example, a response of true whose showLoginDialog(true) returns true shows the share
        // prompt and the liked dialog. A false return shows only the unliked dialog.
        if (activity.showLoginDialog(wallpaper.isFavorite())) {
            activity.showShareRecommend(ShareSource.WALLPAPER_LIKE_SHARE);
            activity.showFavoriteDialog(ShareRecommendType.FAVOTIE_LIKED);
        } else {
            activity.showFavoriteDialog(ShareRecommendType.FAVOTIE_UNLIKED);
        }
        // Sent after the dialogs, so receivers get the wallpaper with its updated favorite flag.
        WallpaperFavoriteReceiver.sendWallpaperFavorite(activity, wallpaper);
        activity.setFavoriteState(true);
    }

    /**
     * Every path, error included, ends in setFavoriteState(true).
     */
    @Override
    public void onError(ErrorType errorType) {
        activity.setFavoriteState(true);
    }
}
