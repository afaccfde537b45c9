/*
 * Chooses a handler subclass from the launcher package name and passes it the request's origin,
 * which decides that handler's filters and actions. The launcher name must not be null.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperIconApplier;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

/**
 * 런처 패키지에 맞는 핸들러를 만든다.
 */
public class LauncherHandlerFactory {
    public static LauncherHandler create(String launcher, ApplyRequest request) {
        AppLog.debug(WallpaperIconApplier.TAG_WALLPAPER, "launcher:" + launcher);
        // Checks run in order and the first match wins. Most are substring tests, so a name such
        // as com.sec.android.app.launcher selects SamsungHandler.
        if (launcher.contains("com.nttdocomo.android.paletteui")) {
            return new NttDocomoHandler(request.getOrigin());
        } else if (launcher.contains("com.sec.android.app")) {
            return new SamsungHandler(request.getOrigin());
        } else if (launcher.contains("com.sonyericsson.home")) {
            return new SonyEricssonHandler(request.getOrigin());
        } else if (launcher.equalsIgnoreCase("com.leg.launcher")) {
            return new LegHandler(request.getOrigin());
        } else if (launcher.contains("com.htc.launcher")) {
            return new HtcHandler(request.getOrigin());
        }else {
            return new DefaultLauncherHandler(request.getOrigin());
        }

    }

}
