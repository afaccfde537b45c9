package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.os.Handler;
import android.os.Message;

/**
 * Handler behind the service's Messenger. Code 1 from WallpaperChangeActivity keeps its replyTo
 * for the code 2 answer and starts a change.
 */
class ServiceMessageHandler extends Handler {

    final WallpaperChangeService service;

    ServiceMessageHandler(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            service.clientMessenger = msg.replyTo;
            service.changeWallpaperIcon();
        } else {
            super.handleMessage(msg);
        }
    }
}
