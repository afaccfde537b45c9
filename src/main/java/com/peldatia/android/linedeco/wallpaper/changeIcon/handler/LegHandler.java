/*
 * Handler for the launcher named com.leg.launcher; it applies no bitmap transforms. From the
 * change button it suggests the screen size, otherwise the request's own size, and in both cases
 * it then sets the wallpaper stream.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestDefaultSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestRequestSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.WallpaperStreamAction;

class LegHandler extends LauncherHandler {

    public LegHandler(ApplyOrigin origin) {
        super(origin);
        if (origin.equals(ApplyOrigin.WALLPAPER_CHANGE_BUTTON)) {
            actions.add(new SuggestDefaultSizeAction());
            actions.add(new WallpaperStreamAction());
        } else {
            actions.add(new SuggestRequestSizeAction());
            actions.add(new WallpaperStreamAction());
        }
    }

}
