/*
 * Lets a tap on a friend row act on its checkbox. Disabled checkboxes ignore the tap, and
 * performClick runs the checkbox's own listeners as a direct tap would.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {

    final FriendAdapter owner;
    final FriendViewHolder item;

    ProxyClickListener(FriendAdapter owner, FriendViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.checkBox.isEnabled()) {
            item.checkBox.performClick();
        }
    }
}
