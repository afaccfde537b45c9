/*
 * Forwards every broadcast it receives to LocalPushIntentService as a wakeful start, so a wake
 * lock is held until the service takes over, then reports RESULT_OK and logs the elapsed-realtime
 * start time.
 */
package com.peldatia.android.linedeco.ui.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.peldatia.android.linedeco.LocalPushIntentService;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class LocalPushReceiver extends WakefulBroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The incoming intent itself is retargeted, keeping its action and extras, so the service
        // gets the same payload the broadcast carried.
        intent.setComponent(new ComponentName(context.getPackageName(), LocalPushIntentService.class.getName()));
        startWakefulService(context, intent);
        setResultCode(Activity.RESULT_OK);
        AppLog.debug("LocalPushIntentService", "Starting service @ " + SystemClock.elapsedRealtime());
    }

}
