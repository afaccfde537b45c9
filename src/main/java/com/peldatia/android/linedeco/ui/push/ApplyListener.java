package com.peldatia.android.linedeco.ui.push;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

/**
 * Turns the agreement screen's preview to the next image each time the flip animation repeats.
 */
final class ApplyListener extends AnimationListenerAdapter {

    final PushAgreementActivity activity;

    ApplyListener(PushAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.showPreviewImage(++activity.currentImageIndex);
    }
}
