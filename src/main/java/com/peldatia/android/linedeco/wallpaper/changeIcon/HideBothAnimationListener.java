/*
 * After a hide animation ends, makes the overlay's head and hand views invisible, keeping their
 * layout space, and then passes the end event on to an optional chained listener.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.View;
import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class HideBothAnimationListener extends AnimationListenerAdapter {

    final ChangeIconOverlay owner;
    final Animation.AnimationListener listener;

    HideBothAnimationListener(ChangeIconOverlay owner, Animation.AnimationListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        owner.conyHead.setVisibility(View.INVISIBLE);
        owner.conyHand.setVisibility(View.INVISIBLE);
        // A null listener is allowed; the views are hidden first, so a chained listener already
        // sees them hidden.
        if(listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}
