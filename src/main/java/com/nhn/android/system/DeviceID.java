package com.nhn.android.system;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id for reports: the ANDROID_ID setting.
 */
public class DeviceID {
	public static String getUniqueDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
