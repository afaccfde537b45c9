/*
 * Adapts an Animator listener to one optional Runnable that runs when the animation ends; start,
 * cancel and repeat events are ignored.
 */
package com.peldatia.android.linedeco.ui.push;

import android.animation.Animator;

final class AnimationEndListener implements Animator.AnimatorListener {

    final Runnable endAction;

    AnimationEndListener(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null action is allowed. A cancelled animator also reports its end, so the action runs
        // after a cancel too.
        if (this.endAction != null) {
            this.endAction.run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
