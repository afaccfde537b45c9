/*
 * The last step of the Cony hide sequence. Once the menu hide animation started by
 * ConyHideAnimationListener ends, this stops the service reached through that parent.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class ServiceStopAfterHideListener extends AnimationListenerAdapter {
    final ConyHideAnimationListener parent;

    ServiceStopAfterHideListener(ConyHideAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        parent.service.stopSelf();
    }
}
