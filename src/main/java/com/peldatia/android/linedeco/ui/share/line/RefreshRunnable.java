package com.peldatia.android.linedeco.ui.share.line;

/**
 * Defers FriendAdapter.dismissTooltip so it can be posted and run later.
 */
class RefreshRunnable implements Runnable {

    final FriendAdapter owner;

    RefreshRunnable(FriendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismissTooltip();
    }
}
