/*
 * Reports whether the device's location setting is on. From KitKat it reads LOCATION_MODE; on
 * older releases it reads the list of allowed providers.
 */
package com.peldatia.towel.location;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Description : 위치 설정 확인
 */
public class LocationSettings {

    public static boolean isLocationEnabled(Context context) {
        boolean enabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting counts as mode 0, which is LOCATION_MODE_OFF, so the method
                // returns false.
                locationMode = 0;
            }

            enabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // The value lists the enabled providers; a null or empty string means none, so
            // location counts as disabled.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            enabled = !TextUtils.isEmpty(locationProviders);
        }
        return enabled;
    }
}
