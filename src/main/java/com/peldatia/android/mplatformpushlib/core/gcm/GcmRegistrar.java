/*
 * Checks whether Google Play Services can be used on the device. When it can, starts
 * GcmRegistrationIntentService to fetch a token, but only if PushPrefs says the token still has to
 * be sent to the server. When it cannot, throws GooglePlayUnsupportedException once and records
 * that in PushPrefs, so later calls return quietly. Because it extends PushDispatcher,
 * GcmPushListenerService also uses it to dispatch parsed messages.
 */
package com.peldatia.android.mplatformpushlib.core.gcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.exception.GooglePlayUnsupportedException;
import com.peldatia.android.mplatformpushlib.core.PushDispatcher;
import com.peldatia.android.mplatformpushlib.util.CountryDetector;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GcmRegistrar extends PushDispatcher {

    /**
     * When true and the context is an Activity, checkPlayServices may show the Play Services error
     * dialog; set it through setShowDialog before calling register.
     */
    private boolean showDialog = true;

    public static final String LOG_TAG = GcmRegistrar.class.getSimpleName();

    public GcmRegistrar(Context context) {
        super(context);
    }

    public void register() throws GooglePlayUnsupportedException {
        // With no context nothing can be checked or started, so the call does nothing.
        if (getContext() == null) {
            return;
        }

        if (checkPlayServices(getContext())) {
            if (PushPrefs.getShouldSendToken2Server(getContext())) {
                Intent intent = new Intent(getContext(), GcmRegistrationIntentService.class);
                // False marks an ordinary registration; GcmTokenListenerService passes true for a
                // refreshed token.
                intent.putExtra("isTokenUpdated",false);
                getContext().startService(intent);
            }
        } else {
            if (!PushPrefs.getDidSendNotSupportedGooglePlayServiceErrMsg(getContext())) {
                // The flag is stored before the throw, so the exception is raised only while the
                // flag is unset and later calls fall through without error.
                PushPrefs.setDidSendNotSupportedGooglePlayServiceErrMsg(getContext(), true);
                throw GooglePlayUnsupportedException.fromContext(getContext());
            }
        }
    }

    public void setShowDialog(boolean enable) {
        showDialog = enable;
    }


    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices(Context context) {
        if (context == null) {
            return false;
        }

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }

        // Errors the user cannot resolve return false with no dialog.
        if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            Log.i(LOG_TAG, "[Push Client : Not supported google-play-service] This device is not supported.");
            return false;
        }

        // A missing Play Services package cannot be installed without the Play Store, so no dialog
        // is offered in that case.
        if ((resultCode == ConnectionResult.SERVICE_MISSING) &&
                (!hasPlayStore(context))) {
            return false;   //This device is not supported.
        }

        // The error dialog needs an Activity to attach to, so with an application or service
        // context only false is returned. The dialog is also skipped when CountryDetector reports
        // China. The method returns false even after showing the dialog, because services are
        // still unavailable at that point.
        if (showDialog && (context instanceof Activity)) {
            if (!CountryDetector.isChina(context)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context,
                        9463);
                if (dialog != null) {
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }

        return false;
    }

    /**
     * @return true if the Play Store app is installed
     */
    private boolean hasPlayStore(Context context) {
        // Looks up the Play Store package by name; NameNotFoundException or any other Throwable
        // leaves the result false.
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            if (null == pm) {
                return result;
            }
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo("com.android.vending", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (info == null) {
                result = false; //not has play store
            } else {
                result = true;   //has play store
            }

        } catch (Throwable e) {
        }

        return result;
    }



}
