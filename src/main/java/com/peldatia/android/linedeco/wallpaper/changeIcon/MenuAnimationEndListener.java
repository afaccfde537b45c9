/*
 * Runs the adapter's own end handling, then passes the end event on to the caller's listener when
 * one was given, so showMenu callers learn when the slide-up finishes.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

/**
 * 메뉴창 animation 관련 타입 정의
 */
class MenuAnimationEndListener extends AnimationListenerAdapter {
    final ChangeIconOverlay menu;
    final Animation.AnimationListener listener;

    MenuAnimationEndListener(ChangeIconOverlay menu, Animation.AnimationListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}
