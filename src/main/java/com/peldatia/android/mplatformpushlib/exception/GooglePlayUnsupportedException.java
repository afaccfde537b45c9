/*
 * Carries the reason Google Play services could not be used. fromContext builds every instance,
 * storing the int from e.a(context) as a status and the versionCode of the installed
 * com.google.android.gms package. describe() turns those two values into one text line, naming the
 * status through a switch over ConnectionResult codes. printStackTrace() logs that line in place
 * of a stack trace.
 */
package com.peldatia.android.mplatformpushlib.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.e;

public class GooglePlayUnsupportedException extends Exception {

	public static final String TAG = InvalidParameterException.class.getSimpleName();

	/**
	 * Both fields start at -1, and they keep that value when fromContext gets no Context or fails
	 * before setting them.
	 */
	private int serviceStatus = -1;
	private int versionCode = -1;

	/**
	 * Private, so outside this class an instance comes only from fromContext.
	 */
	private GooglePlayUnsupportedException() {
	}

	public void setServiceStatus(int serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	@Override public void printStackTrace() {
		Log.e(TAG, "!!! Not Supported Google PlayService !!! " + describe());
	}

	/**
	 * With nothing set, this yields " / [ Why not support ] : FAIL_TO_ANALYSIS / [ Current Google
	 * Play Service VersionCode ] : -1".
	 */
	public String describe(){
		return " / [ Why not support ] : " + statusName() + " / [ Current Google Play Service VersionCode ] : " + versionCode;
	}

	private String statusName(){
		switch (serviceStatus)
		{
			case ConnectionResult.SUCCESS:
				return "SUCCESS";

			case ConnectionResult.SERVICE_MISSING:
				return "SERVICE_MISSING";

			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				return "SERVICE_VERSION_UPDATE_REQUIRED";

			case ConnectionResult.SERVICE_DISABLED:
				return "SERVICE_DISABLED";

			case ConnectionResult.SIGN_IN_REQUIRED:
				return "SIGN_IN_REQUIRED";

			case ConnectionResult.INVALID_ACCOUNT:
				return "INVALID_ACCOUNT";

			case ConnectionResult.RESOLUTION_REQUIRED:
				return "RESOLUTION_REQUIRED";

			case ConnectionResult.NETWORK_ERROR:
				return "NETWORK_ERROR";

			case ConnectionResult.INTERNAL_ERROR:
				return "INTERNAL_ERROR";

			case ConnectionResult.SERVICE_INVALID:
				return "SERVICE_INVALID";

			case ConnectionResult.DEVELOPER_ERROR:
				return "DEVELOPER_ERROR";

			case ConnectionResult.LICENSE_CHECK_FAILED:
				return "LICENSE_CHECK_FAILED";

			case ConnectionResult.CANCELED:
				return "CANCELED";

			case ConnectionResult.TIMEOUT:
				return "TIMEOUT";

			case ConnectionResult.INTERRUPTED:
				return "INTERRUPTED";

			case ConnectionResult.API_UNAVAILABLE:
				return "API_UNAVAILABLE";

			case ConnectionResult.SIGN_IN_FAILED:
				return "SIGN_IN_FAILED";

			case ConnectionResult.SERVICE_UPDATING:
				return "SERVICE_UPDATING";

			// Any code not listed, including the starting -1, falls through to here.
			default:
				return "FAIL_TO_ANALYSIS";
		}
	}

	public static GooglePlayUnsupportedException fromContext(Context context) {
		GooglePlayUnsupportedException exception = new GooglePlayUnsupportedException();
		if (context != null) {
			try {
				exception.setServiceStatus(e.a(context));

				PackageManager pm = context.getPackageManager();
				if (pm != null) {
					PackageInfo packageInfo = pm.getPackageInfo("com.google.android.gms", 0);
					if (packageInfo != null) {
						exception.setVersionCode(packageInfo.versionCode);
					}
				}
			} catch (Throwable ignore) {
			}
		}
		return exception;
	}
}
