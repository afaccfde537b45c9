/*
 * Static controller for one head-up popup shown in its own window. show posts a ShowHeadUpTask to
 * the application handler, which fills the shared fields headUpView and callback, schedules
 * autoHideTask and slides the view in. HeadUpTouchListener and HideHeadUpTask read the same fields
 * and dismiss clears them, so at most one popup and one slide animator exist at a time.
 */
package com.peldatia.android.linedeco.ui.push;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class HeadUpPopup {

    /**
     * Offset for slide-in and slide-out: 100 dp converted to pixels.
     */
    static final int slideDistance = ScreenUtil.dpToPx(100.0);

    static LinearLayout headUpView = null;
    private static ValueAnimator slideAnimator = null;

    static HeadUpCallback callback = null;

    static Runnable autoHideTask = new HideHeadUpTask();
    static View.OnTouchListener touchListener = new HeadUpTouchListener();

    public static void show(Bitmap largeBitmap, String text, String headlineText, Bitmap actionBitmap, String actionText,
                            HeadUpCallback callback) {

        // The task receives headlineText as its message and text as its title.
        LineDecoApplication.postToHandler(new ShowHeadUpTask(callback, headlineText, largeBitmap, actionBitmap, actionText,
                text));
    }

    public static void dismiss() {
        if (headUpView != null) {
            // Removing autoHideTask first keeps a pending hide from running against a popup that
            // is gone.
            try {
                LineDecoApplication.getHandler().removeCallbacks(autoHideTask);
                ((WindowManager)LineDecoApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE)).removeView
                        (headUpView);
            } catch (Throwable throwable) {
                // the view may already be detached from the window
            }
            headUpView = null;
        }
        if (slideAnimator != null) {
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.removeAllListeners();
            slideAnimator = null;
        }
        // With callback cleared, later animateSlide calls attach no end listener.
        if (callback != null) {
            callback = null;
        }
    }

    static void animateSlide(boolean vertical, int startValue, int endValue, View slideView, Runnable endTask) {
        // Detaching the previous animator's listeners stops it from moving the view or running its
        // end task, so only the newest slide takes effect.
        if (slideAnimator != null) {
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.removeAllListeners();
            slideAnimator = null;
        }

        slideAnimator = ValueAnimator.ofInt(startValue, endValue);
        slideAnimator.setDuration(300);
        slideAnimator.addUpdateListener(new SlideAnimationListener(vertical, slideView));
        // endTask runs only while a callback is registered; with no callback the slide still plays
        // but nothing runs after it.
        if (HeadUpPopup.callback != null) {
            slideAnimator.addListener(new AnimationEndListener(endTask));
        }
        slideAnimator.start();
    }
}
