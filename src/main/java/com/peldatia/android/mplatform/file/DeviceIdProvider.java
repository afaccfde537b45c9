package com.peldatia.android.mplatform.file;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.peldatia.android.mplatform.error.ErrorReporter;

import java.util.UUID;

public class DeviceIdProvider {

	private static final String tag = DeviceIdProvider.class.getSimpleName();
	
	private static String uuid = null;

	/**
	 * Kept for the life of the process after the first non-empty result. Synchronized so
	 * concurrent first callers generate it once.
	 */
	public static synchronized String getUuid(Context context){

		if(uuid == null || uuid.isEmpty()) uuid = generateUuid(context);
       
        Log.d(tag, "UUID:" + uuid);
        
        return uuid;
	}

	private static String generateUuid(Context context) {
		
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String deviceId = "";
        String serialNo = "";

        // With a device id, the SIM serial is mixed in too, and a null serial becomes the text
        // "null". Otherwise ANDROID_ID is used and the serial stays "". Since Android 10 the
        // device id needs a privilege that apps don't get: it throws, and ANDROID_ID is used.
        String telephonyId = null;
        try {
            telephonyId = tm != null ? tm.getDeviceId() : null;
        } catch (SecurityException e) {
            Log.d(tag, "no device id: " + e.getMessage());
        }
        if(telephonyId != null) {
            deviceId = telephonyId + "";
            serialNo = tm.getSimSerialNumber() + "";
        } else {
            // a device without ANDROID_ID gives the text "null", as a missing serial does
            deviceId = "" + Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

		// A null MAC becomes the text "null", so hashCode never sees null.
		String macAddress = "" + getMacAddress(context);
		
		// The same three identifiers always give the same UUID string.
		long macHash = macAddress.hashCode();
		long deviceHash = deviceId.hashCode();
		long serialHash = serialNo.hashCode();

		long msb = macHash;
		long lsb = (deviceHash << 32) | (serialHash & 0xffffffffL);
		
		UUID deviceUuid = new UUID(msb, lsb);

		return deviceUuid.toString();
	}

    /**
     * WifiManager 에서 현재 연결 정보의 MAC 주소를 가져옴
     */
    public static String getMacAddress(Context context) {

        String macAddress = "";

        WifiManager wifiManager = getWifiManager(context);

        if (wifiManager != null) {
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        }

        return macAddress;
    }

    /**
     * 한번 가져온 WifiManager 를 캐시해서 사용
     */
    private static WifiManager wifiManager = null;
    /**
     * Looked up once and kept in a static field. On failure the error is reported and null is
     * returned, so getMacAddress gives "".
     */
    public static WifiManager getWifiManager(Context context)
    {
        if(wifiManager != null) return wifiManager;

        try {
            wifiManager =  (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

        } catch (Exception e) {
            ErrorReporter.report(e);

        } catch (Throwable tr) {
            ErrorReporter.report(tr);

        } finally {
            return wifiManager;
        }
    }
}
