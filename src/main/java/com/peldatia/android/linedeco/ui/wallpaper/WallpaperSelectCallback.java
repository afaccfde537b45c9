/*
 * Receives the wallpaper fetched for a picked card and passes it to applyWallpaper for download. A
 * null result, a wallpaper sequence of 0 or an error ends the pick without any message.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

class WallpaperSelectCallback implements ResultCallback<BaseWallpaper> {
    final WallpaperPickListFragment owner;

    WallpaperSelectCallback(WallpaperPickListFragment wallpaperPickListFragment) {
        this.owner = wallpaperPickListFragment;
    }

    @Override
    public void onResult(BaseWallpaper result) {
        if (result != null && result.getWallpaperSeq() != 0) {
            owner.applyWallpaper(result);
        }
    }

    @Override
    public void onError(ErrorType errorType) {


    }

}
