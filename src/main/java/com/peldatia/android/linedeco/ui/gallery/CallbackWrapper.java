/*
 * Passes share-dialog choices to ShareLauncher for one gallery, always as the GALLERY share type
 * with the detail activity as context. After an app or Facebook share it asks the currently shown
 * detail fragment to redraw its background, while copying the link leaves the fragment alone.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.share.ShareEventListener;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.ShareType;

class CallbackWrapper implements ShareEventListener {
    final GalleryDetailActivity activity;
    final BaseGallery gallery;

    CallbackWrapper(GalleryDetailActivity activity, BaseGallery gallery) {
        this.activity = activity;
        this.gallery = gallery;
    }

    @Override
    public void onShareToApp(ResolveInfo resInfo) {
        ShareLauncher.shareToApp(activity, ShareType.GALLERY, gallery, resInfo);

        // The current fragment is null when the adapter is missing or the fragment is no longer
        // valid, and the background refresh is skipped then.
        GalleryDetailFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            fragment.updateBackground();
        }
    }

    @Override
    public void onShareToFacebook() {
        ShareLauncher.shareToFacebook(activity, ShareType.GALLERY, gallery);

        GalleryDetailFragment imageFragment = activity.getCurrentFragment();
        if (imageFragment != null) {
            imageFragment.updateBackground();
        }
    }

    @Override
    public void onCopyLink() {
        ShareLauncher.copyShareLinkToClipboard(activity, ShareType.GALLERY, gallery);
    }
}
