/*
 * Forwards the end of an AutoDismissToast hide animation to onHideAnimationEnd; other animation
 * events are left to AnimationListenerAdapter.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class ToastHideAnimationListener extends AnimationListenerAdapter {

    final AutoDismissToast toast;

    ToastHideAnimationListener(AutoDismissToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toast.onHideAnimationEnd();
    }
}
