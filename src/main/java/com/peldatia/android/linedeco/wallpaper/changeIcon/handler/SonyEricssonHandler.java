/*
 * Handler for launcher packages containing com.sonyericsson.home. Its filters and actions match
 * HtcHandler's for both origins.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import com.peldatia.android.linedeco.wallpaper.changeIcon.transform.FitToScreenTransform;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestDefaultSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestRequestSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.WallpaperStreamAction;

class SonyEricssonHandler extends LauncherHandler {
    public SonyEricssonHandler(ApplyOrigin origin) {
        super(origin);
        // From the change button, the bitmap is run through FitToScreenTransform and the screen
        // size is suggested. Otherwise, the request's size is suggested and no transform runs.
        if (origin.equals(ApplyOrigin.WALLPAPER_CHANGE_BUTTON)) {
            filters.add(new FitToScreenTransform());
            actions.add(new SuggestDefaultSizeAction());
            actions.add(new WallpaperStreamAction());
        } else {
            actions.add(new SuggestRequestSizeAction());
            actions.add(new WallpaperStreamAction());
        }
    }
}
