/*
 * Finishes the wallpaper change activity when any message arrives from the service; what value 2
 * and every other value lead to the same finish call.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {

    final WallpaperChangeActivity activity;

    ActivityHandler(WallpaperChangeActivity activity) {
        // The no-argument Handler constructor binds to the looper of the thread that builds it.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 2:
                activity.finish();
                break;
            default:
                activity.finish();
        }

    }
}
