package com.nhn.android.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 *  This is API for getting network status
 *
 */
public class NetworkInfo {

	/**
	 * It gets a information of carrier company.
	 * <br/>
	 * <pre class="prettyprint">
	 * 		NetworkInfo.getCarrierInfo(this).dataState;
	 * </pre> 
	 * <br/>
	 * @param context a necessary parameter
	 * @return CarrierInfo 
	 */
	public static CarrierInfo getCarrierInfo(Context context) {
		// Each call reads the three values into a new CarrierInfo, so the result is a snapshot
		// that does not update later.
		TelephonyManager teleMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
		CarrierInfo carrierInfo = new CarrierInfo();
		carrierInfo.carrierName = teleMgr.getNetworkOperatorName();
		carrierInfo.isRoaming = teleMgr.isNetworkRoaming();
		carrierInfo.dataState = teleMgr.getDataState();
		
		return carrierInfo;
	}
	
	/**
	 * It gets a information of Airplain mode.
	 * <br/>
	 * <pre class="prettyprint">
	 * 		NetworkInfo.isAirplainMode(this);
	 * </pre> 
	 * <br/>
	 * @param context a necessary parameter
	 * @return boolean return true if airplain mode is on
	 */
	public static boolean isAirplainMode(Context context) {
		// A missing setting reads as 0 and counts as off. Only the value 1 returns true; any other
		// value returns false.
		int airplaneModeValue = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		
		if (airplaneModeValue == 1) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * It gets a name of WiFi AP.
	 * <br/>
	 * <pre class="prettyprint">
	 * 		String name = NetworkInfo.getWifiAPName(this);
	 * </pre> 
	 * <br/>
	 * @param context a necessary parameter
	 * @return a String value of WiFi AP information. if null, it means no WiFi AP or no permission
	 */
	public static String getWifiAPName(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		
		if (null == wifiManager)  {
			return null;
		}
		
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (null == wifiInfo) {
			return null;
		}
		
		// The SSID is returned as the platform reports it, without changing any surrounding
		// quotes. The result is null when the Wi-Fi service or its connection info is unavailable.
		return wifiInfo.getSSID();
	}
	
	/**
	 * It gets a DHCP information of WiFi network.
	 * <br/>
	 * <pre class="prettyprint">
	 * 		DhcpInfo dhcp = NetworkInfo.getDhcpInfo(this);
	 * </pre> 
	 * <br/>
	 * @param context a necessary parameter
	 * @return DhcpInfo information
	 */
	public static DhcpInfo getDhcpInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		
		if (null == wifiManager) {
			return null;
		}
		
		// The result is null both when the Wi-Fi service is missing and when it has no DHCP info.
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		if (null == dhcpInfo) {
			return null;
		}
		
		return dhcpInfo;
	}
	
	
	/**
	 * It returns a current using network type; WIFI, MOBILE, BLUETOOTH, NONE, UNKNOWN
	 * <br/>
	 * <pre class="prettyprint">
	 * 		String networkType = NetworkInfo.getConnectedNetwork(this);
	 * </pre> 
	 * <br/>
	 * @param context a necessary parameter
	 * @return String if something is not working, return NONE or UNKNOWN. 
	 * <br/> if WI-FI is using, return WIFI. if mobile data is using, return MOBILE. if Bluetooth is using,  return BLUETOOTH.
	 */
	public static String getConnectedNetwork(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service yields NONE. If none of the three types is connected, the
		// result is UNKNOWN, so being disconnected never yields NONE.
		if (conn == null) {
			return "NONE";
		}
		
		// The check order sets the priority. If mobile and Wi-Fi both report connected, MOBILE
		// wins, then WIFI, then BLUETOOTH.
		android.net.NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info != null && info.isConnected()) {
			return "MOBILE";
		}
		
		info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info != null && info.isConnected()) {
			return "WIFI";
		}
		
		info = conn.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
		if (info != null && info.isConnected()) {
			return "BLUETOOTH";
		}
		
		return "UNKNOWN";
	}

}
