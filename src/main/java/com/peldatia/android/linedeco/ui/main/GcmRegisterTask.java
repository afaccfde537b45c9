/*
 * Registers the device for Google Cloud Messaging on a background thread, creating the activity's
 * messaging client on first use. It stores the registration ID in the application-wide
 * lastPushMessage, then has the activity send it to the backend and save it. If register throws an
 * IOException, neither step runs and the error text becomes the result. The task logs and returns
 * a status string either way.
 */
package com.peldatia.android.linedeco.ui.main;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask {

    final MainActivity activity;

    GcmRegisterTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {

        String msg = "";
        try {
            if (activity.gcm == null) {
                activity.gcm = GoogleCloudMessaging.getInstance(activity.appContext);
            }

            LineDecoApplication.lastPushMessage = activity.gcm.register("YOUR_GCM_SENDER_ID");

            msg = "Device registered, registration ID=" + LineDecoApplication.lastPushMessage;

            AppLog.debug(MainActivity.TAG, "registerInBackground msg" + msg);

            activity.sendRegistrationIdToBackend(LineDecoApplication.lastPushMessage);
            activity.saveRegistrationId(LineDecoApplication.lastPushMessage);

        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
        }
        AppLog.debug(MainActivity.TAG, "registerInBackground msg" + msg);
        return msg;
    }
}
