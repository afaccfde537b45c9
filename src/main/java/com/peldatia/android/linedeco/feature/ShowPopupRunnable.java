/*
 * Task posted to the anchor view that shows a LoginPopupWindow and starts its enter animations.
 * The panel slides up while the layout dims, and their listeners set the final visibility and
 * background when each animation ends.
 */
package com.peldatia.android.linedeco.feature;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Mobile.wallpaper.R;

class ShowPopupRunnable implements Runnable {

    final LoginPopupWindow popupWindow;
    final View anchor;

    ShowPopupRunnable(LoginPopupWindow popupWindow, View anchor) {
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        // Checked again because the anchor can leave the screen between posting and running.
        if (anchor == null || !anchor.isShown()) {
            return; // just cancel this task.
        }

        popupWindow.showAtLocation(anchor, popupWindow.gravity, 0, 0);
        if (popupWindow.showListener != null) {
            popupWindow.showListener.onShow();
        }

        // Made visible before the animations start, so they play on a shown layout.
        popupWindow.popupLayout.setVisibility(View.VISIBLE);

        Animation slideUpAnimation = AnimationUtils.loadAnimation(popupWindow.context, R.anim.modal_up_enter);
        slideUpAnimation.setAnimationListener(new SlideInEndListener(this));
        popupWindow.animationView.startAnimation(slideUpAnimation);

        Animation slideHorizontallyAnimation = AnimationUtils.loadAnimation(popupWindow.context, R.anim.modal_up_enter_dim);
        slideHorizontallyAnimation.setAnimationListener(new DimEnterListener(this));
        popupWindow.popupLayout.startAnimation(slideHorizontallyAnimation);

    }
}
