/*
 * Resolves the external storage root and its "/data" subfolder once, when the class loads.
 */
package com.peldatia.android.mplatform;

import android.os.Environment;

public class ExecutorProvider {

public static final String externalStoragePath;

	public static final String dataPath;

	static {
		externalStoragePath = Environment.getExternalStorageDirectory().getPath();
		dataPath = externalStoragePath + "/data";
	}
}
