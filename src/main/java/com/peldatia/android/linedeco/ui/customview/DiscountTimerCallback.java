/*
 * Drives the time-limited discount countdown: on each tick it formats the time left until the
 * stored end time and writes it into the timer view.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.DiscountType;

final class DiscountTimerCallback implements CountdownListener {
    final long discountEndTime;

    DiscountTimerCallback(long discountEndTime) {
        this.discountEndTime = discountEndTime;
    }

    @Override
    public void onTick(final TimerTextView timerTextView) {
        String timeStr = DiscountType.getDiscountTimeString(discountEndTime);

        // 할인 시간이 끝나면 만료를 알린다.
        if ("00:00:00".compareTo(timeStr) == 0) {
            timerTextView.initLocaleAndPadding();
            android.support.v4.content.LocalBroadcastManager.getInstance(timerTextView.getContext())
                    .sendBroadcast(new Intent("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem"));
        }
        timerTextView.setText(timeStr);

    }
}
