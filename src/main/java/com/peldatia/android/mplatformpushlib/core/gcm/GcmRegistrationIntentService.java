/*
 * Runs on the IntentService worker thread to fetch a GCM token from InstanceID for the configured
 * sender ID. It passes the token, the push type and the isTokenUpdated extra to
 * PushDispatcher.notifyEvent. Success clears the should-send preference; any failure is reported
 * and sets the preference, so the next GcmRegistrar.register call starts this service again.
 */
package com.peldatia.android.mplatformpushlib.core.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.core.PushConfig;
import com.peldatia.android.mplatformpushlib.core.PushDispatcher;
import com.peldatia.android.mplatformpushlib.message.PushType;
import com.google.android.gms.iid.InstanceID;

public class GcmRegistrationIntentService extends IntentService {

    private static final String TAG = GcmRegistrationIntentService.class.getSimpleName();

    public GcmRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(PushConfig.getSenderId(),"GCM", null);
            // A null intent is treated as an ordinary registration, not a refresh.
            boolean isTokenUpdated = (intent != null ? intent.getBooleanExtra("isTokenUpdated", false) : false);
            PushDispatcher.notifyEvent(token, PushType.GCM.getValue(), isTokenUpdated);

            //서버로 token값을 보내야 하는 상황에 대해서 선별적으로 보내기 위한 flag값 변경
            PushPrefs.setShouldSendToken2Server(this.getApplicationContext(), false);
        } catch (Throwable e) {
            PushDispatcher.notifyError(e, null);

            //token값을 만든 과정에서 오류가 발생한 경우 token값을 무조건 서버로 전송시키도록 flag값 변경
            PushPrefs.setShouldSendToken2Server(this.getApplicationContext(), true);
        }
    }

}
