/*
 * Turns a tap on a friend row into a click on that row's checkbox, but only while the checkbox is
 * enabled, so taps on disabled rows do nothing.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class FriendClickListener implements View.OnClickListener {

    final FriendViewHolder holder;
    final LineFriendsAdapter adapter;

    FriendClickListener(LineFriendsAdapter adapter, FriendViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isEnabled()) {
            holder.checkBox.performClick();
        }
    }
}
