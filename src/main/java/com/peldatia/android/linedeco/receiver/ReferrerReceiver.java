/*
 * Forwards each incoming broadcast, whole, to InstallReferrerService as the "event" extra. If the
 * broadcast carries a non-empty "referrer" string extra, that value also goes to
 * ApiManager.fetchDecoById. Both steps use the application context rather than the receiver's
 * context.
 */
package com.peldatia.android.linedeco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.service.InstallReferrerService;

/**
 * Install referrer 브로드캐스트를 InstallReferrerService로 넘기고 referrer 값을 전달한다
 */
public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Referrer event를 서비스로 넘긴다
        Intent serviceIntent = new Intent(LineDecoApplication.getAppContext(), InstallReferrerService.class);
        // The received intent is nested as a Parcelable extra, so the service gets all of its
        // extras.
        serviceIntent.putExtra("event", intent);
        LineDecoApplication.getAppContext().startService(serviceIntent);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            String referrer = extras.getString("referrer");
            // A missing or empty referrer skips the fetch; the service is started either way.
            if (referrer != null && !referrer.isEmpty()) {
                ApiManager.fetchDecoById(referrer);
            }
        }

    }
}
