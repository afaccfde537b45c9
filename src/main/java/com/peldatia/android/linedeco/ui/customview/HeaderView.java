/*
 * A header that slides up by a non-positive Y offset. On Honeycomb and later it uses
 * setTranslationY; on older versions it re-lays itself out and applies a relative translation, and
 * the first move after attaching is posted to the main thread.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HeaderView extends RelativeLayout {
    private int viewWidth;
    private int viewHeight;
    private int headerTranslation = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean attached = true;
    Runnable layoutRunnable = new ShowHeaderTask(this);

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * 헤더를 이동시킨다.
     */
    public void setHeaderTranslation(int translationY) {
        // 수치는 0보다 같거나 작아야 한다.
        translationY = translationY > 0 ? 0 : translationY;

        // The clamp above turns an input of 30 into 0, while -40 stays -40.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

            if (translationY == 0) {
                //헤더가 보이는 상태
                headerTranslation = 0;
            }

            // The attached flag also marks the first call: the first call while attached posts a
            // HideHeaderTask and clears the flag, later calls apply directly, and attaching again
            // sets it back.
            if (attached) {
                attached = false;
                handler.post(new HideHeaderTask(this, translationY));
            } else {
                applyTranslation(translationY);
            }
        } else {
            setTranslationY(translationY);
        }

        //이전 변환값 저장
        headerTranslation = translationY;
    }

    final void applyTranslation(int translateY) {
        // Lays the view out at the new offset using the size recorded in onSizeChanged, then
        // translates by the change from the previous offset; for example, -20 after -50 gives 30.
        this.layout(0, translateY, viewWidth, viewHeight + translateY);

        setTranslationY(translateY - headerTranslation);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }
}
