/*
 * Used for any launcher that the factory does not match. It runs FitToScreenTransform, then
 * suggests the screen size, then sets the wallpaper stream, the same way for every origin.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import com.peldatia.android.linedeco.wallpaper.changeIcon.transform.FitToScreenTransform;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestDefaultSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.WallpaperStreamAction;

class DefaultLauncherHandler extends LauncherHandler {
    public DefaultLauncherHandler(ApplyOrigin origin) {
        super(origin);
        filters.add(new FitToScreenTransform());
        actions.add(new SuggestDefaultSizeAction());
        actions.add(new WallpaperStreamAction());
    }
}
