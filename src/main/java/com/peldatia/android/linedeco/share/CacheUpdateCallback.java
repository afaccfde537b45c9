package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.content.Intent;

/**
 * After a share, tells the open screens that the order of share apps changed, so their share
 * belts load again.
 */
public class CacheUpdateCallback {

    public static void update(Activity activity, String packageName, ShareResult result) {
        if (result.isSuccess()) {
            activity.sendBroadcast(new Intent(ShareStateManager.ACTION_UPDATE_APP_LIST));
        }
    }
}
