/*
 * Carries out the share target picked in the share dialog. Each target shares the activity's deco
 * as a COLLECTION through ShareLauncher.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.share.ShareEventListener;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.ShareType;

class ShareResultListener implements ShareEventListener {

    final WallpaperCollectionActivity activity;

    ShareResultListener(WallpaperCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToApp(ResolveInfo resolveInfo) {
        ShareLauncher.shareToApp(activity, ShareType.COLLECTION, activity.deco, resolveInfo);
        // App and Facebook shares then post the activity's delayed task with a delay of 500.
        // Copying the link posts no task.
        activity.postDelayedTask(500L);
    }

    @Override
    public void onShareToFacebook() {
        ShareLauncher.shareToFacebook(activity, ShareType.COLLECTION, activity.deco);
        activity.postDelayedTask(500L);
    }

    @Override
    public void onCopyLink() {
        ShareLauncher.copyShareLinkToClipboard(activity, ShareType.COLLECTION, activity.deco);
    }
}
