package com.peldatia.android.linedeco.ui.push;

import android.view.animation.Animation;

/**
 * Turns the agreement screen's preview to the next image each time the flip animation repeats.
 */
final class ApplyListener implements Animation.AnimationListener {

    final PushAgreementActivity activity;

    ApplyListener(PushAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.showPreviewImage(++activity.currentImageIndex);
    }
}
