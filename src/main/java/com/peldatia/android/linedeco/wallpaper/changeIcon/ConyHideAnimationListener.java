/*
 * When the Cony hide animation ends, this hides the menu with animation if it is showing and then
 * stops the service through ServiceStopAfterHideListener. If the menu is already hidden, the
 * service is not stopped from here.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class ConyHideAnimationListener extends AnimationListenerAdapter {
    final WallpaperChangeService service;

    ConyHideAnimationListener(WallpaperChangeService service) {
        this.service = service;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        if (service.progressController.isMenuShowing()) {
            service.progressController.hideMenuWithListener(true, new ServiceStopAfterHideListener(this));
        }
    }
}
