/*
 * Guesses the device's country code by trying the SIM country, then the network country, then the
 * configured locale. It returns the first non-empty value, or an empty string.
 */
package com.peldatia.android.mplatformpushlib.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * CountryDetector
 */
public class CountryDetector {
    public static final String TAG = CountryDetector.class.getSimpleName();

    public static String getCountryCode(final Context context) {
        String countryCode = "";
        if (context == null) {
            countryCode = "";
        } else {
            TelephonyManager telephonyManager = null;
            try {
                // A failing system service lookup is swallowed, and the code falls through to the
                // locale.
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Throwable th) {
            }
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
                if (! StringUtil.isNullOrEmpty(countryCode)) {
                    return countryCode;
                }
                countryCode = telephonyManager.getNetworkCountryIso();
                if (! StringUtil.isNullOrEmpty(countryCode)) {
                    return countryCode;
                }
            }
            if (context.getResources() != null && context.getResources().getConfiguration() != null) {
                Locale locale = context.getResources().getConfiguration().locale;
                if (locale != null && locale.getCountry() != null) {
                    countryCode = locale.getCountry();
                } else {
                    countryCode = "";
                }
            } else {
                countryCode = "";
            }
        }
        return countryCode;
    }

    /**
     * Matches case-insensitively against "cn" and "chn", so a SIM code "cn" and a locale "CN" both
     * give true; a null context gives "" and so false.
     */
    public static boolean isChina(Context context) {
        String countryCode = CountryDetector.getCountryCode(context).toLowerCase();
        return ("cn".contentEquals(countryCode) || "chn".contentEquals(countryCode));
    }
}
