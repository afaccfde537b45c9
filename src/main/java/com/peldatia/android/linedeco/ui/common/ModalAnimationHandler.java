/*
 * Slides a container in or out on the main thread in response to messages. A message with what 1
 * shows it with the up-enter animation, what 0 hides it with the down-exit animation, and other
 * values do nothing. The show and hide listeners set the container's visibility, and handleMessage
 * reads that visibility to skip a request when the container is already in the target state.
 */
package com.peldatia.android.linedeco.ui.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Mobile.wallpaper.R;

public class ModalAnimationHandler extends Handler {

    ViewGroup container;
    private Animation showAnimation;
    private Animation hideAnimation;

    public ModalAnimationHandler(Activity activity, ViewGroup container) {

        super(activity.getMainLooper());

        this.container = container;

        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.modal_up_enter);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        // Both animations run 250 ms, and only the show animation keeps its final transform after
        // ending.
        showAnimation.setDuration(250);
        showAnimation.setFillAfter(true);

        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.modal_down_exit);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        hideAnimation.setDuration(250);
        hideAnimation.setFillAfter(false);
    }

    @Override
    public void handleMessage(Message msg) {

        if (container != null) {

            // Pending hide messages are dropped before any message is acted on, so a show cancels
            // a delayed hide. Pending show messages are kept.
            removeMessages(0);

            switch (msg.what) {
                case 0:
                    // Show -> Hide
                    if (container.getVisibility() == View.VISIBLE) {
                        container.clearAnimation();
                        container.startAnimation(hideAnimation);
                    }
                    break;
                case 1:
                    // Hide -> Show
                    if (container.getVisibility() != View.VISIBLE) {
                        container.clearAnimation();
                        container.startAnimation(showAnimation);
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
