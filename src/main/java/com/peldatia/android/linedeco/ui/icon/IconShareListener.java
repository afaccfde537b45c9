/*
 * Carries out the share choices for the icon shown in the detail activity: sharing to a chosen app
 * or to Facebook, each followed by postDelayedTask(500), and copying the share link, which
 * schedules nothing.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.share.ShareEventListener;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.ShareType;

class IconShareListener implements ShareEventListener {
    private final IconDetailActivity activity;

    IconShareListener(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToApp(ResolveInfo resolveInfo) {
        // activity.icon is read at click time, so this shares whichever icon the load callbacks
        // stored last.
        ShareLauncher.shareToApp(activity, ShareType.ICON, activity.icon, resolveInfo);
        activity.postDelayedTask(500);
    }

    @Override
    public void onShareToFacebook() {
        ShareLauncher.shareToFacebook(activity, ShareType.ICON, activity.icon);
        activity.postDelayedTask(500);
    }

    @Override
    public void onCopyLink() {
        ShareLauncher.copyShareLinkToClipboard(activity, ShareType.ICON, activity.icon);
    }
}
