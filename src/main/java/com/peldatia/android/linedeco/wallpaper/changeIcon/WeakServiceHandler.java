/*
 * A Handler that passes each message to WallpaperChangeService.handleMessage through a weak
 * reference. After the service has been collected, messages that still arrive, such as delayed
 * ones, are dropped.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 서비스를 약한 참조로 잡고 메시지를 서비스에 넘긴다.
 */
class WeakServiceHandler extends Handler {

    private final WeakReference<WallpaperChangeService> serviceRef;

    WeakServiceHandler(WallpaperChangeService service) {
        serviceRef = new WeakReference<WallpaperChangeService>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        WallpaperChangeService service = serviceRef.get();

        if (service != null) {
            service.handleMessage(msg);
        }
    }
}
