/*
 * Handles the InstanceID token-refresh callback by starting GcmRegistrationIntentService with
 * isTokenUpdated set to true, so the new token is fetched and reported as an update; failures go
 * to PushDispatcher.notifyError.
 */
package com.peldatia.android.mplatformpushlib.core.gcm;

import android.content.Intent;

import com.peldatia.android.mplatformpushlib.core.PushDispatcher;
import com.google.android.gms.iid.InstanceIDListenerService;

public class GcmTokenListenerService extends InstanceIDListenerService {

    private static final String TAG = GcmTokenListenerService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        try {
            Intent intent = new Intent(this, GcmRegistrationIntentService.class);
            intent.putExtra("isTokenUpdated",true);
            startService(intent);
        } catch (Throwable e) {
            PushDispatcher.notifyError(e, null);
        }
    }

}
