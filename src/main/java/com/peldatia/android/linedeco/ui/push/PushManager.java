/*
 * Configures the push library client and offers static switches around it. initialize keeps one
 * shared instance whose three collaborators supply the popup dialog layout, the registration
 * callbacks and incoming-message handling, then registers them with the client. Most static
 * helpers reach the client directly through PushClient.getInstance. showServerNotification turns
 * server content into a broadcast to ServerPushReceiver and schedules it.
 */
package com.peldatia.android.linedeco.ui.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ServerPushReceiver;
import com.peldatia.android.linedeco.util.AppInfoUtil;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.mplatformpushlib.core.CustomHandler;
import com.peldatia.android.mplatformpushlib.core.PushClient;
import com.peldatia.android.mplatformpushlib.core.PushListener;
import com.peldatia.android.mplatformpushlib.exception.GcmSenderIdException;
import com.peldatia.android.mplatformpushlib.exception.InvalidParameterException;
import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.response.activity.DialogLayoutProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class PushManager {

    static final String TAG = PushManager.class.getSimpleName();

    private static PushManager instance;

    /**
     * Supplies view ids and text binding for the popup dialog layout registered in registerPush.
     */
    private DialogLayoutProvider activityListener = new PushPopupViewBinder(this);

    private PushListener pushCallback = new PushRegistrationCallback(this);

    private CustomHandler pushListener = new DuplicatePushFilter(this);

    /**
     * synchronized so concurrent first calls create only one instance; registration still runs
     * again on every call.
     */
    public synchronized static void initialize() {

        if (instance == null) {
            instance = new PushManager();
        }
        instance.registerPush();
    }

    private void registerPush() {
        PushClient pushClient = PushClient.getInstance(LineDecoApplication.getAppContext());
        pushClient.setRegistrationId("YOUR_GCM_SENDER_ID");

        // Client settings are applied before init so they are in place when the client starts.
        pushClient.setDialogTheme(R.layout.activity_push_pop_up_window, activityListener);
        // Conversion is enabled according to the stored notification popup preference.
        pushClient.setConversionEnabled(PreferenceHelper.isReceiveNotiPopup());
        pushClient.setCustomHandler(pushListener);

        try {
            pushClient.init(pushCallback);
        } catch (InvalidParameterException e) {
            AppLog.error(TAG, "exception");
            e.printStackTrace();
        }
        // Push is enabled even when init threw InvalidParameterException.
        setPushEnabled(true);
    }


    void appendFromNotification(PushMessage pushMessage) {
        if (pushMessage != null) {
            String scheme = pushMessage.getScheme();
            if (StringUtils.isNotEmpty(scheme)) {
                Uri schemeUri = Uri.parse(scheme).
                        buildUpon()
                        .appendQueryParameter("fromNotification", "true")
                        .build();
                pushMessage.setScheme(schemeUri.toString());
            }
        }
    }


    /**
     * True only for SUCCESS; any other status, even a user-recoverable one, gives false.
     */
    public static boolean isPlayServicesAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(LineDecoApplication.getAppContext()) == ConnectionResult.SUCCESS;
    }

    /**
     * Google Play Service를 사용할 수 있는지 판단한다.
     */
    public static boolean isPlayServicesUsable() {
        // Starts true so that SUCCESS and user-recoverable errors both count as usable.
        boolean result = true;
        int playServicesStatusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(LineDecoApplication
                .getAppContext());
        if (playServicesStatusCode != ConnectionResult.SUCCESS) {
            // When the services are missing, the answer depends on whether the package
            // com.android.vending is installed.
            if (playServicesStatusCode == ConnectionResult.SERVICE_MISSING) {
                result = AppInfoUtil.isPackageInstalled(LineDecoApplication.getPackageManagerInstance(), "com.android" +
                        ".vending");
            }
            else {
                // A status the user cannot resolve makes the services unusable.
                if (!GooglePlayServicesUtil.isUserRecoverableError(playServicesStatusCode)) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 푸시 기능을 사용할 것인지를 설정할 수 있다.
     */
    public static void setPushEnabled(boolean enabled) {
		PushClient.getInstance(LineDecoApplication.getAppContext()).setPushEnabled(enabled);
    }

    public static void registerContext(Context context) {
        try {
			// Tells the client whether the context is an Activity; a sender id error only prints
			// its stack trace.
			PushClient.getInstance(LineDecoApplication.getAppContext()).registerGcm(context, context instanceof
					Activity);
        } catch (GcmSenderIdException e) {
            e.printStackTrace();
        }
    }

    public static void setNotificationEnabled(boolean enabled) {
		// Sets the client's conversion flag, the same setting registerPush takes from the popup
		// preference.
		PushClient.getInstance(LineDecoApplication.getAppContext()).setConversionEnabled(enabled);
    }

    public static void setPushTag(String userId) {
		// The given id is stored as the client's user id.
		PushClient.getInstance(LineDecoApplication.getAppContext()).setUserId(userId);
    }

    void showServerNotification(String content) {
        // Null or empty content schedules nothing.
        if (StringUtils.isEmpty(content)) {
            return;
        }

        // An explicit component sends the broadcast to ServerPushReceiver inside this app.
        ComponentName componentName = new ComponentName(LineDecoApplication.getAppContext().getPackageName(), ServerPushReceiver.class.getName());
        Intent intent = new Intent();
        intent.setAction("com.peldatia.android.linedeco.push.SERVER");
        intent.setComponent(componentName);

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        intent.putExtras(bundle);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent, whose
        // content extra is replaced by the latest; FLAG_IMMUTABLE keeps its contents fixed for
        // whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(LineDecoApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PushAlarmScheduler.scheduleAlarm(0, pendingIntent);
    }
}
