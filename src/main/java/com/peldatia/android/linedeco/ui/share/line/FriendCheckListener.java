/*
 * Checkbox listener that passes its friend to the adapter's listener on every checked-state
 * change, if a listener is set; the new state is not passed, so checking and unchecking look the
 * same to onFriendSelected.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.widget.CompoundButton;

import jp.elvivan.android.sdk.f.j;

class FriendCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LineFriendsAdapter adapter;
    final j friend;

    FriendCheckListener(LineFriendsAdapter adapter, j friend) {
        super();
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            adapter.listener.onFriendSelected(friend);
        }
    }
}
