/*
 * Drives the head-up popup's gestures. A drag moves and fades its first child horizontally, and
 * the release is classed as a tap, a snap back or a swipe away, measured from the position and
 * time of the down event. The auto-hide timer pauses during a touch and restarts only on a snap
 * back.
 */
package com.peldatia.android.linedeco.ui.push;

import android.support.v4.view.ViewConfigurationCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.ScreenUtil;

final class HeadUpTouchListener implements View.OnTouchListener {

    final ViewConfiguration viewConfig = ViewConfiguration.get(LineDecoApplication.getAppContext());
    final int flingVelocity = ViewConfigurationCompat.getScaledPagingTouchSlop(viewConfig);
    final int touchSlop = viewConfig.getScaledTouchSlop();
    /**
     * Thresholds come once from the application context; comparing squared distances avoids a
     * square root.
     */
    final int touchSlopSquared = touchSlop * touchSlop;
    final float dismissDistance = ScreenUtil.dpToPx(100.0);
    final long autoHideDelay = 500;

    long downTime;
    float downX;
    float downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Relies on headUpView being set, which holds while the popup is attached to the window.
        View view = HeadUpPopup.headUpView.getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                // Cancelling the pending hide keeps the popup from sliding away mid-gesture.
                LineDecoApplication.getHandler().removeCallbacks(HeadUpPopup.autoHideTask);
                break;

            case MotionEvent.ACTION_UP:
                // Tap test, worked example: with touchSlop 8, a release 5 px right and 6 px down
                // gives 25 + 36 = 61, which is at most 64, so it is a tap.
                int downDiffX = (int)(event.getX() - downX);
                int absDownDiffX = Math.abs(downDiffX);
                int downDiffY = (int)(event.getY() - downY);

                // tap
                if (downDiffX * downDiffX + downDiffY * downDiffY <= touchSlopSquared) {
                    if (HeadUpPopup.callback != null) {
                        HeadUpPopup.callback.onTap();
                    }
                    HeadUpPopup.dismiss();
                } else if (absDownDiffX < flingVelocity || (downTime + 500 < System.currentTimeMillis() && absDownDiffX < dismissDistance)) {
                    view.setAlpha(1.0f);
                    HeadUpPopup.animateSlide(false, (int)view.getTranslationX(), 0, HeadUpPopup.headUpView.getChildAt(0),
                            null);
                    // The auto-hide timer restarts with a full 10 seconds.
                    LineDecoApplication.getHandler().postDelayed(HeadUpPopup.autoHideTask, 10000);
                } else {
                    if (HeadUpPopup.callback != null) {
                        HeadUpPopup.callback.onSwipe();
                    }
                    HeadUpPopup.dismiss();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float moveDiffX = (event.getX() - downX);
                // Opacity falls linearly with horizontal distance: with dismissDistance 300, a 150
                // px drag gives 0.5, and a 450 px drag gives -0.5, which is clamped to 0.
                float alpha = (dismissDistance - Math.abs(moveDiffX)) / dismissDistance;
                view.setAlpha((alpha < 0) ? 0 : alpha);
                view.setTranslationX(moveDiffX);
                break;

            default:
        }
        // Consuming every event, the down included, keeps later move and up events coming to this
        // listener.
        return true;
    }
}
