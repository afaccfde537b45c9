/*
 * Passes a tap to the holder's listener only when the holder is unlocked, EventHelper finds the
 * view clickable and a listener is set, after first binding the tapped view into clickInfo.
 */
package com.peldatia.android.linedeco.ui.recycler.holder;

import android.view.View;

import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;

/**
 * 아이템 클릭 처리
 *
 */
class ItemClickListener implements View.OnClickListener {
    final BaseHolder holder;

    ItemClickListener(BaseHolder baseHolder) {
        holder = baseHolder;
    }

    @Override
    public void onClick(View clicked) {
        if (!holder.locked) {
            if (EventHelper.isClickable(clicked) && holder.clickListener != null) {
                holder.clickInfo.bindView(clicked);
                holder.clickListener.onItemClick(holder.clickInfo);
            }
        }
    }
}
