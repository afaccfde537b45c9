/*
 * Handler for the factory's first launcher check: no transforms and no size suggestion, only the
 * JPEG stream set, whatever the origin.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.WallpaperStreamAction;

/**
 * 도코모 핸들러
 */
class NttDocomoHandler extends LauncherHandler {
    public NttDocomoHandler(ApplyOrigin origin) {
        super(origin);
        actions.add(new WallpaperStreamAction());
    }
}
