package com.peldatia.android.linedeco.ui.common;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing; subclasses override the events they need.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
