/*
 * Turns a downloaded profile bitmap into a circle sized to the holder's image view and shows it.
 * The uncircled bitmap is stored on the session as its avatar, so ProfileHolder.loadProfile skips
 * the download next time.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.BitmapLoadListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;

class ProfileImageCallback implements BitmapLoadListener {

    final ProfileHolder owner;

    ProfileImageCallback(ProfileHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        Bitmap circularBitmap = BitmapUtils.makeCircleBitmap(
                LineDecoApplication.getAppContext(),
                owner.profileImage.getWidth(),
                owner.profileImage.getHeight(),
                bitmap, ScreenUtil.dpToPx(0.5));

        // When no circle can be made, nothing is shown or cached, so the next bind downloads
        // again; a missing session skips only the caching.
        if (circularBitmap != null) {
            // cache the original bitmap on the session, show the circular one
            if (SessionManager.getSession() != null) {
                SessionManager.getSession().setAvatar(bitmap);
            }
            owner.profileImage.setImageBitmap(circularBitmap);
        }
    }

    @Override
    public void onError() {
    }

}
