/*
 * Final step of the CPI_EXECUTE push chain. The loaded theme icon becomes the detail bitmap of the
 * message built in AppRecommendService, and the message is shown in HEADS_UP mode. A null drawable
 * shows nothing.
 */
package com.peldatia.android.linedeco.recommend;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.Response;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.push.PushDisplayMode;
import com.peldatia.android.linedeco.ui.push.PushNotification;

class PushIconCallback implements Response.Listener<BitmapDrawable> {

    final IconLoadCallback iconLoadCallback;

    PushIconCallback(IconLoadCallback iconLoadCallback) {
        this.iconLoadCallback = iconLoadCallback;
    }

    @Override
    public void onResponse(BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable != null) {
            iconLoadCallback.notification.setDetailBitmap(bitmapDrawable.getBitmap());
            Context context = LineDecoApplication.getAppContext();
            PushNotification.show(context, 100, iconLoadCallback.notification, PushDisplayMode.HEADS_UP);
        }
    }
}
