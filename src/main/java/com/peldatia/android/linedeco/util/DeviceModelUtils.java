/*
 * Identifies the device by matching Build.MODEL exactly and case-sensitively against each
 * DeviceModel's alias array, in enum order. The result, UNKNOWN included, is cached in a static
 * field, so later calls return it directly.
 */
package com.peldatia.android.linedeco.util;

import android.os.Build;

import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.Arrays;
import java.util.List;

/*
 * Build.MODEL로 디바이스 모델 판별
 */
public class DeviceModelUtils {

	public static List<DeviceModel> knownModels = Arrays.asList(DeviceModel.GALAXY_S2, DeviceModel.GALAXY_S2_LTE, DeviceModel.GALAXY_S2_HD, DeviceModel.VEGA_RACER);

	public static DeviceModel getDeviceModel() {
		if (cachedModel != null) {
			return cachedModel;
		}

		String model = Build.MODEL;
		if (model == null) {
			cachedModel = DeviceModel.UNKNOWN;
			return cachedModel;
		}

		try {
			for (DeviceModel m : DeviceModel.values()) {
				if (m.aliases == null) {
					continue;
				}
				// Sorts the enum's own alias array in place, because binarySearch needs sorted
				// input.
				Arrays.sort(m.aliases);
				int bs = Arrays.binarySearch(m.aliases, model);
				if (bs >= 0) {
					cachedModel = m;
					return cachedModel;
				}
			}
		} catch (Throwable e) {
            // If sorting or searching throws, the same match is retried with a plain loop over
            // every alias.
            AppLog.error("DeviceModelNameUtils", "error", e);

			// 정렬/검색 실패 시 순차 비교
			try {
                for (DeviceModel m : DeviceModel.values()) {
                    if (m.aliases == null) {
                        continue;
                    }
                    for (String alias : m.aliases) {
                    	if (model.equals(alias)) {
                    		cachedModel = m;
                    		return cachedModel;
                    	}
                    }
                }
            } catch (Throwable ee) {
            	AppLog.error("DeviceModelNameUtils", "error", ee);
            }
		}
		cachedModel = DeviceModel.UNKNOWN;
		return cachedModel;
	}

	private static DeviceModel cachedModel = null;
}
