/*
 * Forwards each share choice to ShareLauncher as a PACK share of the activity's current theme. The
 * choices are sharing to a chosen app, sharing to Facebook, or copying the share link to the
 * clipboard.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.share.ShareEventListener;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.ShareType;

class ThemeShareListener implements ShareEventListener {

    final ThemeDetailActivity activity;

    ThemeShareListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToApp(ResolveInfo info) {
        ShareLauncher.shareToApp(this.activity, ShareType.PACK, activity.theme, info);
    }

    @Override
    public void onShareToFacebook() {
        ShareLauncher.shareToFacebook(this.activity, ShareType.PACK, activity.theme);
    }

    @Override
    public void onCopyLink() {
        ShareLauncher.copyShareLinkToClipboard(this.activity, ShareType.PACK, activity.theme);
    }
}
