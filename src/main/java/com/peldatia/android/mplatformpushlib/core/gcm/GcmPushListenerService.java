/*
 * Receives a GCM downstream message, takes its "content" entry, parses it into a PushMessage and
 * hands it to a new GcmRegistrar for dispatch. Null data, a missing or empty content value, or a
 * parse that returns null each end with a debug log and no dispatch. Any Throwable along the way
 * goes to PushDispatcher.notifyError instead of leaving the service callback.
 */
package com.peldatia.android.mplatformpushlib.core.gcm;

import android.os.Bundle;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.core.PushDispatcher;
import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.message.PushMessageParser;
import com.peldatia.android.mplatformpushlib.util.StringUtil;
import com.google.android.gms.gcm.GcmListenerService;

public class GcmPushListenerService extends GcmListenerService {

    private static final String TAG = GcmPushListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        try {
            Log.i(TAG, "!!! ==== GCM message from " + from + " : " + data);

            if (data == null) {
                Log.d(TAG, "!!! GCM Listener get msg, but data is null");
            } else {
                // The entry is read as a plain Object and turned into text with toString, so a
                // non-string value is parsed from its string form.
                Object content = data.get("content");
                if (content == null || StringUtil.isNullOrEmpty(content.toString())) {
                    Log.d(TAG, "!!! GCM Listener get msg, but content in data is invalid");
                } else {
                    PushMessage message = PushMessageParser.parseMessage(this.getApplicationContext(), content.toString());
                    if (message == null) {
                        Log.d(TAG, "!!! GCM Listener get msg, but occurred error during parsing");
                    } else {
                        // A registrar is built per message from the application context; dispatch
                        // is inherited from PushDispatcher.
                        GcmRegistrar registrar = new GcmRegistrar(this.getApplicationContext());
                        registrar.dispatch(message);
                    }
                }
            }
        } catch (Throwable throwable) {
            PushDispatcher.notifyError(throwable, null);
        }
    }

}
