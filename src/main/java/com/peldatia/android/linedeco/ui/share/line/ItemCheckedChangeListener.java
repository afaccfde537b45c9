/*
 * Check listener for one row of the friend list adapter. Each change repaints the row background
 * with the selected or not-selected color. It then forwards the bound item and its new state to
 * the adapter's checkListener.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.widget.CompoundButton;

import com.Mobile.wallpaper.R;

class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FriendAdapter adapter;
    final FriendViewHolder holder;
    final jp.elvivan.android.sdk.f.j friend;

    ItemCheckedChangeListener(FriendAdapter adapter, FriendViewHolder holder, jp.elvivan.android.sdk.f.j friend) {
        this.adapter = adapter;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            holder.rowLayout.setBackgroundColor(adapter.resources.getColor(R.color.item_color_selected));
        } else {
            holder.rowLayout.setBackgroundColor(adapter.resources.getColor(R.color.item_color_notSelected));
        }
        // checkListener is optional; without it, only the row color changes.
        if (adapter.checkListener != null) {
            adapter.checkListener.onFriendChecked(friend, isChecked);
        }
    }
}
