/*
 * Behaves like ServiceStopAnimListener: it calls stopSelf on the service when the attached
 * animation ends, after the adapter's own handler.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class ServiceStopListener extends AnimationListenerAdapter {
    final WallpaperChangeService service;

    ServiceStopListener(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        service.stopSelf();
    }
}
