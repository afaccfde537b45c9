/*
 * Decides on each init where the event log and its flush file live, and holds those paths for
 * PlatformClient. The folder is the stored user folder path or, failing that, the app's data
 * directory, which is then saved. Until an init succeeds, all three paths are null and
 * PlatformClient.canFlush fails.
 */
package com.peldatia.android.mplatform.client.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.peldatia.android.mplatform.BackupState;
import com.peldatia.android.mplatform.file.FileUtils;
import com.peldatia.android.mplatform.file.PlatformStringUtils;

public class EventLogLocator {

public static final String logTag = EventLogLocator.class.getSimpleName();

	private static volatile EventLogLocator instance;

	private static final Object instanceLock = new Object();

	private String eventLogPath;
	private String flushPath;
	private String folderPath;

	/**
	 * Double-checked locking on a volatile field gives one shared instance.
	 */
	public static EventLogLocator getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new EventLogLocator();
				}
			}
		}

		return instance;
	}

	public void init(Context context) {
		String _folderPath = resolveFolderPath(context);
		
		// Paths are set only when the folder is valid and exists; otherwise any earlier paths are
		// kept. For folder F, the log is F/.eventLog and the flush file is F/.eventLog.flush.
		if (FileUtils.isValidFolderPath(_folderPath) && FileUtils.isFileExists(_folderPath)) {
			this.folderPath = _folderPath;
			this.eventLogPath = _folderPath + "/.eventLog";
			this.flushPath = _folderPath + "/.eventLog.flush";
		}
	}

	public String getFlushPath() {
		return flushPath;
	}

	public String getEventLogPath() {
		return eventLogPath;
	}

	public String getFolderPath() {
		return folderPath;
	}

	private String resolveFolderPath(Context context) {
		if (context == null)
			return null;

		String folderPath = BackupState.getUserFolderPath(context);
		// A non-empty stored path wins over the data directory, so the first resolved folder is
		// reused on later runs.
		if (!PlatformStringUtils.isNullOrEmpty(folderPath))
			return folderPath;

		if (context.getPackageManager() == null || context.getPackageName() == null)
			return null;

		PackageManager manager = context.getPackageManager();
		String packageName = context.getPackageName();
		try {
			PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
			if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.dataDir != null) {
				folderPath = packageInfo.applicationInfo.dataDir;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// keep the stored value
		}

		Log.d(logTag, "folderPath is ... " + folderPath);
		BackupState.setUserFolderPath(context, folderPath);
		return folderPath;
	}
}
