/*
 * Entry point the host app uses to set up push, kept as a process-wide singleton. It writes
 * configuration into PushConfig, user switches into PushPrefs and callbacks into PushDispatcher's
 * static slots. init should run with a listener first, because notifyError drops errors while no
 * listener is set. setRegistrationId must come before registerGcm, which otherwise throws.
 * Conversion data is read back through PushDispatcher and ConversionStore.
 */
package com.peldatia.android.mplatformpushlib.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.exception.GcmSenderIdException;
import com.peldatia.android.mplatformpushlib.exception.GooglePlayUnsupportedException;
import com.peldatia.android.mplatformpushlib.exception.InvalidParameterException;
import com.peldatia.android.mplatformpushlib.core.gcm.GcmRegistrar;
import com.peldatia.android.mplatformpushlib.response.activity.DialogActivity;
import com.peldatia.android.mplatformpushlib.response.activity.DialogLayoutProvider;
import com.peldatia.android.mplatformpushlib.util.LauncherUtil;
import com.peldatia.android.mplatformpushlib.util.StringUtil;

public class PushClient {
    private static volatile PushClient instance;
    public static final String TAG = PushClient.class.getSimpleName();
    private static final Object INSTANCE_LOCK = new Object();
    private Context context;

    /**
     * Double-checked locking on the volatile field builds one instance. The context from the first
     * successful call is kept for every later caller, and a null context before creation returns
     * null.
     */
    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (context != null && instance == null) {
                    instance = new PushClient(context);
                }
            }
        }
        return instance;
    }

    private PushClient(Context context) {
        this.context = context;
    }

    /**
     * Throws only for a null listener. When getApplicationInfo returns null nothing is configured,
     * not even the listener.
     */
    public void init(PushListener listener) throws InvalidParameterException {
        if (listener == null) {
            Log.e(TAG, "!!! ==== PushClientHelper init err : PushListener is null");
            throw new InvalidParameterException();
        } else {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                PushConfig.setIconResId(appInfo.icon);
                PushConfig.setPackageName(appInfo.packageName);
                PushConfig.setLauncherClassName(LauncherUtil.getLauncherClassName(context));
                PushDispatcher.setPushListener(listener);    
            }
        }
    }

    public void setRegistrationId(String senderId) {
        PushConfig.setSenderId(senderId);
    }
    

    /**
     * Uses the context parameter, not the stored one. With enableGooglePlayServiceDialog set, the
     * context must be an Activity; otherwise only a log line is written and nothing registers.
     * Failures from GcmRegistrar go to the listener, with the describe text attached when Google
     * Play services are unsupported.
     */
    public void registerGcm(Context context, boolean enableGooglePlayServiceDialog) throws GcmSenderIdException{
        if (StringUtil.isNullOrEmpty(PushConfig.getSenderId())) {
            throw new GcmSenderIdException();
        } else {
            if (context == null) {
                Log.e(TAG, "!!! registerGCMPushAgent err : Context is null");
            } else if (enableGooglePlayServiceDialog && ! (context instanceof Activity)) {
                Log.e(TAG, "!!! registerGCMPushAgent err : Although enableGooglePlayServiceDialog is true, context is not Activity");
            } else {
                try {
                    GcmRegistrar gcmRegistrar = new GcmRegistrar(context);
                    gcmRegistrar.setShowDialog(enableGooglePlayServiceDialog);
                    gcmRegistrar.register();
                } catch (Throwable throwable) {
                    String errorMessage = null;
                    if (throwable instanceof GooglePlayUnsupportedException) {
                        errorMessage = ((GooglePlayUnsupportedException) throwable).describe();
                    }
                    PushDispatcher.notifyError(throwable, errorMessage);
                }
            }
        }
    }

    /**
     * Both values go to static setters, so they are shared by the whole process.
     */
    public void setDialogTheme(int dialogTheme, DialogLayoutProvider provider) {
        PushConfig.setDialogTheme(dialogTheme);
        DialogActivity.setLayoutProvider(provider);
    }

    public void setPushEnabled(boolean pushEnabled) {
        PushPrefs.setPushOn(context, pushEnabled);
    }

    /**
     * Writes the flag with PushPrefs.setDialogOn.
     */
    public void setConversionEnabled(boolean isPopup) {
        PushPrefs.setDialogOn(context, isPopup);
    }

    public void setCustomHandler(CustomHandler customHandler) {
        PushDispatcher.setCustomHandler(customHandler);
    }

    /**
     * Null or empty ids are ignored, so an existing id cannot be cleared here. PushMessageParser
     * writes getPlatformUUID into each condition's uuid key, which ConversionStore requires.
     */
    public void setUserId(String userId) {
        if (!StringUtil.isNullOrEmpty(userId)) {
            PushPrefs.setPlatformUUID(context, userId);
        }
    }


    /**
     * Yields null when no conversion is stored or none is still valid; expired entries are pruned
     * from storage as a side effect.
     */
    public String getConversionString() {
        return PushDispatcher.getConversionString(context);
    }
}
