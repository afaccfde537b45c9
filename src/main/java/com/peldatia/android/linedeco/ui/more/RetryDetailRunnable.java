/*
 * Replays the menu action that a login prompt interrupted, passing the fragment's pendingType back
 * to onMenuItemClick when one is set.
 */
package com.peldatia.android.linedeco.ui.more;

class RetryDetailRunnable implements Runnable {
    final MoreFragment owner;

    RetryDetailRunnable(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.pendingType != null) {
            owner.onMenuItemClick(owner.pendingType);
        }
    }
}
