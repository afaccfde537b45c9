/*
 * Holds carrier name, roaming flag and data state, defaulting to null, false and disconnected.
 */
package com.nhn.android.system;

import android.telephony.TelephonyManager;

class CarrierInfo {
	public String carrierName;
	public boolean isRoaming;
	public int dataState;
	
	CarrierInfo(){
		carrierName = null;
		isRoaming = false;
		dataState = TelephonyManager.DATA_DISCONNECTED;
	}
}
