/*
 * Refreshes a purchase item's timer text on each tick from the holder's discountEndTime. When the
 * remaining time string reaches 00:00:00, it resets the view's locale and padding and sends a
 * local broadcast announcing an expired item.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.ui.customview.CountdownListener;
import com.peldatia.android.linedeco.ui.customview.TimerTextView;

class CountdownCallback implements CountdownListener {

    final PurchaseItemViewHolder holder;

    CountdownCallback(PurchaseItemViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onTick(TimerTextView view) {
        // The end time is read from the holder on every tick, so a rebind to another cell shows
        // that cell's time without a new callback.
        String timeString = DiscountType.getDiscountTimeString(holder.discountEndTime);

        if("00:00:00".compareTo(timeString) == 0) {
            view.initLocaleAndPadding();
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem"));
        }
        view.setText(timeString);
    }
}
