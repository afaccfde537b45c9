/*
 * Stops WallpaperChangeService when the animation it is attached to ends, after the adapter's own
 * onAnimationEnd has run.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class ServiceStopAnimListener extends AnimationListenerAdapter {

    final WallpaperChangeService service;

    ServiceStopAnimListener(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        service.stopSelf();
    }
}
