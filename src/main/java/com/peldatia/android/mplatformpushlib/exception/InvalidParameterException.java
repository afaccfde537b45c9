/*
 * Checked exception whose no-argument printStackTrace only logs a fixed error line, tagged with
 * its own simple class name.
 */
package com.peldatia.android.mplatformpushlib.exception;

import android.util.Log;

public class InvalidParameterException extends Exception {
	public static final String TAG = InvalidParameterException.class.getSimpleName();

	@Override public void printStackTrace() {
		Log.e(TAG, "!!! Invalid Parameter");
	}
}
