/*
 * Unwraps the broadcast intent kept in the "event" extra and, when that intent carries a
 * "referrer" string, logs it to the analytics tracker as the one parameter of an
 * "install.referrer" event.
 */
package com.peldatia.android.linedeco.service;

import android.app.IntentService;
import android.content.Intent;

import com.peldatia.android.linedeco.event.FlurryTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the install referrer broadcast that ReferrerReceiver passes on (extra "event") to the
 * analytics tracker.
 */
public class InstallReferrerService extends IntentService {

    public InstallReferrerService() {
        super("InstallReferrerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing extra leaves event null, so nothing is logged.
        Intent event = intent == null ? null : (Intent) intent.getParcelableExtra("event");
        if (event != null && event.getStringExtra("referrer") != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("referrer", event.getStringExtra("referrer"));
            FlurryTracker.logEventWithParams("install.referrer", params);
        }
    }
}
