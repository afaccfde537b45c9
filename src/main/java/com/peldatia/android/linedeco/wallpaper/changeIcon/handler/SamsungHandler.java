/*
 * Handler for launcher packages containing com.sec.android.app. It is the only shown handler that
 * adds WideningTransform. From the change button, FitToScreenTransform runs first, so widening
 * works on the fitted bitmap.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import android.os.Build;

import com.peldatia.android.linedeco.util.DeviceModelUtils;
import com.peldatia.android.linedeco.util.DeviceModel;
import com.peldatia.android.linedeco.wallpaper.changeIcon.transform.FitToScreenTransform;
import com.peldatia.android.linedeco.wallpaper.changeIcon.transform.WideningTransform;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestDefaultSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestRequestSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.WallpaperStreamAction;

/**
 * 삼성 핸들러
 * WALLPAPER_CHANGE_BUTTON에서 Device가 Galaxy S2면 WideningTransform을 수행하지 않는다.
 */
class SamsungHandler extends LauncherHandler {

    public SamsungHandler(ApplyOrigin origin) {
        super(origin);

        if (origin.equals(ApplyOrigin.WALLPAPER_CHANGE_BUTTON)) {
            filters.add(new FitToScreenTransform());
            // Widening is left out only when isGalaxyS2 is true; the screen size is still
            // suggested afterward.
            if (!isGalaxyS2()) {
                filters.add(new WideningTransform());
            }
            actions.add(new SuggestDefaultSizeAction());
            actions.add(new WallpaperStreamAction());
        } else {
            // From the crop activity, widening runs on the copied request bitmap without fitting.
            // The request's own size is then suggested, which is skipped while it is still -100.
            filters.add(new WideningTransform());
            actions.add(new SuggestRequestSizeAction());
            actions.add(new WallpaperStreamAction());
        }
    }

    private boolean isGalaxyS2() {
        // Only API level 15 with a non-null Build.MODEL is checked; any other level returns false
        // without consulting DeviceModelUtils.
        if (Build.VERSION.SDK_INT == 15 && Build.MODEL != null) {
            DeviceModel m = DeviceModelUtils.getDeviceModel();
            // A null device model counts as no match.
            if (m != null && m.equals(DeviceModel.GALAXY_S2))
                return true;
        }
        return false;
    }
}
