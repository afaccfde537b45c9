/*
 * Forwards a single icon download to showNotification, passing the bitmap on success and null on
 * failure, so a notification is posted in either case.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.graphics.Bitmap;

import com.peldatia.android.mplatformpushlib.util.BitmapCallback;

class SmallImageCallback implements BitmapCallback {
    final NotificationResponse owner;

    SmallImageCallback(NotificationResponse owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Bitmap bm) {
        owner.showNotification(bm);
    }

    @Override
    public void onFailure() {
        owner.showNotification(null);
    }
}
