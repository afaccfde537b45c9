/*
 * First step of the CPI_EXECUTE push chain. The loaded campaign icon becomes the message's icon
 * bitmap, then a second request fetches the theme icon URL for PushIconCallback, which shows the
 * push.
 */
package com.peldatia.android.linedeco.recommend;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.Response;
import com.android.volleyextend.imageloader.BitmapDecodeRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.push.PushMessage;

class IconLoadCallback implements Response.Listener<BitmapDrawable> {

    final AppRecommendService service;
    final PushMessage notification;
    final String iconUrl;

    IconLoadCallback(AppRecommendService service, PushMessage notiInfo, String iconUrl) {
        this.service = service;
        this.notification = notiInfo;
        this.iconUrl = iconUrl;
    }

    @Override
    public void onResponse(BitmapDrawable bitmapDrawable) {
        // A null drawable ends the chain, so no notification is shown.
        if (bitmapDrawable != null) {
            notification.setIconBitmap(bitmapDrawable.getBitmap());
            BitmapDecodeRequest request = new BitmapDecodeRequest(iconUrl, new PushIconCallback(this), 0, 0, Bitmap.Config.ARGB_8888, new DialogCallback(this));
            LineDecoApplication.requestQueue.add(request);
        }
    }
}
