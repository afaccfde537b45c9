/*
 * Makes the AutoDismissToast layout visible when its show animation starts, and schedules the
 * dismissal once the animation ends.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class ToastShowAnimationListener extends AnimationListenerAdapter {

    final AutoDismissToast toast;

    ToastShowAnimationListener(AutoDismissToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        toast.toastLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removing any queued message 0 first keeps a single pending dismissal, which
        // DismissHandler carries out 300 ms later.
        toast.handler.removeMessages(0);
        toast.handler.sendEmptyMessageDelayed(0, 300);
    }
}
