/*
 * Fetches a social account's head image through the application's shared image loader and passes
 * the bitmap to UserLoginLayout.setProfileBitmap. The same object starts the request in run and
 * receives the answer as its ImageListener, so one instance serves both roles. Failures, and
 * responses without a drawable, leave the layout unchanged.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.cache.ImageListener;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.feature.SocialAccount;

/**
 * On the main thread: loads the account's profile image and hands it to the layout.
 */
class ProfileImagePoster implements Runnable, ImageListener {
    final UserLoginLayout layout;
    final SocialAccount account;

    ProfileImagePoster(UserLoginLayout layout, SocialAccount account) {
        this.layout = layout;
        this.account = account;
    }

    @Override
    public void run() {
        // A missing account or an empty URL means no request is made at all.
        if (account != null && !TextUtils.isEmpty(account.getHeadImageUrl())) {
            LineDecoApplication.imageLoader.get(account.getHeadImageUrl(), this, 0, 0);
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (response != null && response.getDrawable() != null) {
            layout.setProfileBitmap(response.getDrawable().getBitmap());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
