/*
 * Carries out a chosen share action for the activity's widget pack. Sharing to an app or to
 * Facebook launches the share and then posts a delayed task of 500 to the activity. Copying the
 * link only copies it, with no delayed task.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.share.ShareEventListener;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.ShareType;

class ShareCallback
        implements ShareEventListener {

    final WidgetPackDetailActivity activity;

    ShareCallback(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToApp(ResolveInfo resolveInfo) {
        ShareLauncher.shareToApp(activity, ShareType.WIDGETPACK, activity.widgetPack, resolveInfo);
        activity.postDelayedTask(500);
    }

    @Override
    public void onShareToFacebook() {
        ShareLauncher.shareToFacebook(activity, ShareType.WIDGETPACK, activity.widgetPack);
        activity.postDelayedTask(500);
    }

    @Override
    public void onCopyLink() {
        ShareLauncher.copyShareLinkToClipboard(activity, ShareType.WIDGETPACK, activity.widgetPack);
    }
}
