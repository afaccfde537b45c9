package com.peldatia.android.linedeco;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives server pushes (GCM messages, and the ones PushManager schedules) and hands them to
 * GcmIntentService while holding a wake lock; the service releases it with completeWakefulIntent.
 */
public class ServerPushReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setComponent(new ComponentName(context.getPackageName(), GcmIntentService.class.getName()));
        startWakefulService(context, intent);
        setResultCode(Activity.RESULT_OK);
    }
}
