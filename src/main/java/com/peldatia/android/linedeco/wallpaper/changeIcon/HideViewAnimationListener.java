/*
 * After a hide animation ends, removes the overlay's menu view from layout with GONE. It then
 * forwards the end event to an optional chained listener, as HideBothAnimationListener does for
 * the head and hand.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.View;
import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class HideViewAnimationListener extends AnimationListenerAdapter {

    final ChangeIconOverlay owner;
    final Animation.AnimationListener listener;

    HideViewAnimationListener(ChangeIconOverlay owner, Animation.AnimationListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        owner.menuView.setVisibility(View.GONE);
        if(listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}
