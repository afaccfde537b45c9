/*
 * Forwards each share choice for one wallpaper to ShareLauncher, always with ShareType.WALLPAPER
 * and the activity as context. The choices are a picked app, Facebook, or a link copied to the
 * clipboard. The wallpaper is fixed at construction, so each wallpaper shared needs its own
 * listener.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.share.ShareEventListener;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.ShareType;

class WallpaperShareListener implements ShareEventListener {

    final WallpaperDetailActivity activity;
    final BaseWallpaper wallpaper;

    WallpaperShareListener(WallpaperDetailActivity activity, BaseWallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onShareToApp(ResolveInfo data) {
        ShareLauncher.shareToApp(activity, ShareType.WALLPAPER, wallpaper, data);
    }

    @Override
    public void onShareToFacebook() {
        ShareLauncher.shareToFacebook(activity, ShareType.WALLPAPER, wallpaper);
    }

    @Override
    public void onCopyLink() {
        ShareLauncher.copyShareLinkToClipboard(activity, ShareType.WALLPAPER, wallpaper);
    }
}
