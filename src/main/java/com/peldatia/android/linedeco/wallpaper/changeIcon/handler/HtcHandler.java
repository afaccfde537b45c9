/*
 * Handler for launcher packages containing com.htc.launcher; its steps depend on the request's
 * origin.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import com.peldatia.android.linedeco.wallpaper.changeIcon.transform.FitToScreenTransform;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestDefaultSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.SuggestRequestSizeAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.WallpaperStreamAction;

class HtcHandler extends LauncherHandler {
    HtcHandler(ApplyOrigin origin) {
        super(origin);

        // From the change button, the bitmap passes through FitToScreenTransform and the screen
        // size is suggested. From the crop activity, the bitmap is untransformed and the request's
        // own size is suggested, a step skipped while that size is still -100.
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
