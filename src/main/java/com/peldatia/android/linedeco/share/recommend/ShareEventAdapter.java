/*
 * Adapts the ShareDialog callbacks to the popup's state, with each method reading the deco, share
 * type or factory from the wrapped PopupShareListener. Sharing to an app goes through the factory,
 * so listeners are notified as for a direct pick, while Facebook and copy-link call ShareLauncher
 * directly without notifying anyone.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.share.ShareEventListener;
import com.peldatia.android.linedeco.share.ShareLauncher;

class ShareEventAdapter implements ShareEventListener {

        final PopupShareListener listener;

        ShareEventAdapter(PopupShareListener listener) {
            this.listener = listener;
        }

        @Override
        public void onShareToApp(ResolveInfo appResolveInfo) {
            listener.popupFactory.shareToApp(listener.deco, appResolveInfo);
        }

        @Override
        public void onShareToFacebook() {
            ShareLauncher.shareToFacebook(listener.popupFactory.manager.activity, listener.shareInfo, listener.deco);
        }

        @Override
        public void onCopyLink() {
            ShareLauncher.copyShareLinkToClipboard(listener.popupFactory.manager.activity, listener.shareInfo, listener.deco);
        }
    }
