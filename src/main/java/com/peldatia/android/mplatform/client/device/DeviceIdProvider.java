/*
 * Keeps a device id in two places, the preferences and a ".mp_" file named after the package under
 * the shared data folder, and repairs whichever copy is missing or malformed. getDeviceId prefers
 * the preference value, falls back to the file, and generates a new id only when neither is
 * usable.
 */
package com.peldatia.android.mplatform.client.device;

import android.content.Context;

import com.peldatia.android.mplatform.BackupState;
import com.peldatia.android.mplatform.ExecutorProvider;
import com.peldatia.android.mplatform.file.FileUtils;
import com.peldatia.android.mplatform.file.PlatformStringUtils;

class DeviceIdProvider {

public static final String logTag = DeviceIdProvider.class.getSimpleName();
	
	/**
	 * For package p, the id file is dataPath + "/.mp_" + p on external storage.
	 */
	private static final String idFilePrefix = ExecutorProvider.dataPath + "/.mp_";
	
	private DeviceIdProvider() {
	}

	private static String computeDeviceId(final Context ctx) {
		return ctx == null || ctx.getPackageName() == null ? "" : FileUtils.readTextFromFile(idFilePrefix + ctx.getPackageName());
	}

	public static String getDeviceId(final Context ctx) {
		if (ctx == null)
			return "";

		// 1. 디바이스에 저장된 prefrence.uuid 리턴
		String devId = BackupState.getUuid(ctx);
		if (!PlatformStringUtils.isNullOrEmpty(devId) && !isMalformedUuid(devId)) {
			// 1.1 유효범위내 uuid라면 .mp_[패키지명]파일에 저장
			persistDeviceId(ctx, devId);
		} 
		// 2. .mp_[패키지명] 파일 읽어서 리턴
		else if (PlatformStringUtils.isNullOrEmpty(devId = computeDeviceId(ctx)) || isMalformedUuid(devId)) {
			// uuid생성 및 preference 저장
			devId = com.peldatia.android.mplatform.file.DeviceIdProvider.getUuid(ctx);
			BackupState.setUuid(ctx, devId);
			// .mp_[패키지명]파일 저장
			persistDeviceId(ctx, devId);
		} else {
			// preference값만 보완함
			BackupState.setUuid(ctx, devId);
		}

		return devId;
	}

	private static void persistDeviceId(final Context ctx, final String uuid) {
		if (ctx == null || ctx.getPackageName() == null)
			return;

		FileUtils.makeFolder(ExecutorProvider.dataPath);

		if (FileUtils.isFileExists(ExecutorProvider.dataPath)) {
			final String filePath = idFilePrefix + ctx.getPackageName();
			FileUtils.deleteFile(filePath);
			FileUtils.writeText(uuid, filePath, false);
		}
	}

	// more than four dashes marks the stored id as unusable
	private static boolean isMalformedUuid(String uuid) {
		// A standard 8-4-4-4-12 uuid has four dashes and passes, while "a-b-c-d-e-f" has five and
		// is malformed. An empty string or one made only of dashes counts as well formed.
		if (!PlatformStringUtils.isNullOrEmpty(uuid)) {
			String tmp = uuid.replaceAll("-", "");
			if (!PlatformStringUtils.isNullOrEmpty(tmp)) {
				return (uuid.length() - tmp.length() > 4);
			}
		}
		return false;
	}
}
