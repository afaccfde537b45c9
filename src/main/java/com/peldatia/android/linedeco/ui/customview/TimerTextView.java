/*
 * A text view that runs a repeating tick on a Handler. startTimer stores a delay and a listener;
 * isItalic calls onTick right away and then posts tickRunnable to run after that delay. Detaching,
 * finalization and initLocaleAndPadding cancel pending posts, and reattaching clears the queue and
 * starts a fresh cycle.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

public class TimerTextView extends FontTextView {
    private Handler handler = null;
    /**
     * Delay in milliseconds between ticks; at 0 or less, isItalic neither ticks nor posts.
     */
    private long delayMillis = 0L;

    public TimerTextView(Context context) {
        this(context, null);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears anything still queued before isItalic restarts ticking, so reattaching never
        // leaves two cycles running.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        isItalic();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void finalize() throws Throwable {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        delayMillis = 0L;
        tickListener = null;
        super.finalize();
    }

    CountdownListener tickListener = null;

    /**
     * 타이머 간격과 리스너를 설정하고 타이머를 시작한다.
     */
    public void startTimer(long totalSeconds, CountdownListener listener) {
        if (handler == null)
            handler = new Handler();
        else
            handler.removeCallbacksAndMessages(null);
        // The value is used unchanged as a millisecond delay.
        delayMillis = totalSeconds;
        tickListener = listener;


        isItalic();
    }

   public void initLocaleAndPadding() {
       if (handler != null)
           handler.removeCallbacksAndMessages(null);
       // Zeroing the delay keeps any later isItalic call from ticking or posting again.
       delayMillis = 0L;
   }

    final void isItalic() {
        if (handler == null)
            return;

        if (delayMillis > 0) {
            if (tickListener != null) {
                tickListener.onTick(this);
            }
            handler.postDelayed(tickRunnable, delayMillis);
        }
    }

    private Runnable tickRunnable = new TickRunnable(this);
}
