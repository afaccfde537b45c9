/*
 * Flags particular devices by testing the upper-cased Build.MODEL string against fixed model
 * names.
 */
package com.peldatia.android.linedeco.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 단말 모델명으로 특정 단말 여부를 판별하는 helper
 *
 */
public class DeviceModelChecker {
    private static String[] problemModels = {"GT-I9515", "GT-I9505G", "GT-I9505X", "SHV-E300S", "SHV-E300L", "SHV-E300L", "SHV-E330S", "SHV-E330L", "SHV-E330L",
            "SGH-I337", "SGH-M919", "SCH-I545", "SPH-L720", "SCH-R970", "GT-I9502", "GT-I9508", "SCH-I959", "GT-I9508C", "GT-I9507V", "GT-I9508V", "SC-04E", "SGH-I337M", "SGH-M919V"};

    public static boolean isShvE250Device() {
        // Uses contains, so any model name that includes SHV-E250, such as SHV-E250S, counts.
        String model = android.os.Build.MODEL.toUpperCase();
        return model.contains("SHV-E250");
    }


    /**
     * 특수한 모델 여부 체크
     */
    public static boolean isSpecialModel() {
        String model = android.os.Build.MODEL.toUpperCase();
        // find() searches anywhere in the model for "SM-N90" plus one digit, so "SM-N900" and
        // "SM-N9005" both match.
        Pattern pattern = Pattern.compile("SM-N90\\d.*");
        Matcher m = pattern.matcher(model);
        if (m.find()) {
            return true;
        }

        // compareTo returning 0 means exact equality with the upper-cased model, so only "SC-01F"
        // itself matches and not a longer name.
        if (model.compareTo("SC-01F") == 0) {
            return true;
        }

		if (model.compareTo("SCL22") == 0) {
			return true;
		}

        return false;
    }
}
