/*
 * First step of the big-picture download. It stores the downloaded icon in the shared ImageHolder,
 * then starts a second BitmapLoadTask for the message's detail image, whose BigPictureCallback is
 * chained back to this one.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.graphics.Bitmap;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.util.BitmapCallback;
import com.peldatia.android.mplatformpushlib.util.BitmapLoadTask;

class LargeIconCallback implements BitmapCallback {
    final NotificationResponse owner;
    final ImageHolder holder;

    LargeIconCallback(NotificationResponse owner, ImageHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bitmap bm) {
        Log.d(NotificationResponse.TAG, "!!! === called downloadImgsAndShowBigPictureStyleNoti : onDownload 1");
        holder.largeIcon = bm;

        BitmapLoadTask task = new BitmapLoadTask(owner.getMessage().getDetailImage(), new BigPictureCallback(this));
        task.execute();
    }

    @Override
    public void onFailure() {
        Log.d(NotificationResponse.TAG, "!!! === called downloadImgsAndShowBigPictureStyleNoti : onFailDonwload 1");
        // If the icon download fails, the detail image is never fetched and a notification without
        // a large icon is shown.
        owner.showNotification(null);
    }
}
