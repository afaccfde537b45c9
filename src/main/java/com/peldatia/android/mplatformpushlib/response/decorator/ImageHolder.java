/*
 * State shared by the two download steps: LargeIconCallback fills largeIcon and BigPictureCallback
 * fills bigPicture.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.graphics.Bitmap;

class ImageHolder {
    Bitmap bigPicture;
    Bitmap largeIcon;
    final NotificationResponse owner;

    ImageHolder(NotificationResponse owner) {
        this.owner = owner;
    }

    /**
     * Called after the big-picture notification is posted.
     */
    public void recycle() {
        if (bigPicture != null && !bigPicture.isRecycled()) {
            bigPicture.recycle();
        }
        if (largeIcon != null && !largeIcon.isRecycled()) {
            largeIcon.recycle();
        }
    }
}
