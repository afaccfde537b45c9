package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

/**
 * Forwards every click to FriendAdapter.showTooltip, so one instance can serve many views.
 */
class ViewClickListener implements View.OnClickListener {
    final FriendAdapter owner;

    ViewClickListener(FriendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showTooltip(view);
    }
}
