/*
 * Second step of the big-picture download that LargeIconCallback starts. On success it stores the
 * detail bitmap in the shared ImageHolder and has the owner post the big-picture notification. On
 * failure it falls back to a plain notification that uses the large icon already downloaded.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.graphics.Bitmap;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.util.BitmapCallback;

class BigPictureCallback implements BitmapCallback {
    final LargeIconCallback largeIconCallback;

    BigPictureCallback(LargeIconCallback largeIconCallback) {
        this.largeIconCallback = largeIconCallback;
    }

    @Override
    public void onSuccess(Bitmap bm) {
        Log.d(NotificationResponse.TAG, "!!! === called downloadImgsAndShowBigPictureStyleNoti : onDownload 2");
        largeIconCallback.holder.bigPicture = bm;
        largeIconCallback.owner.showBigPicture(largeIconCallback.holder);
    }

    @Override
    public void onFailure() {
        Log.d(NotificationResponse.TAG, "!!! === called downloadImgsAndShowBigPictureStyleNoti : onFailDonwload 2");
        largeIconCallback.owner.showNotification(largeIconCallback.holder.largeIcon);
    }
}
