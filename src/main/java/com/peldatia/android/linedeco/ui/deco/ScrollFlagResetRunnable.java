/*
 * Clears suppressScrollSync on the list fragment behind the given RestoreScrollListener, ending
 * the restore window.
 */
package com.peldatia.android.linedeco.ui.deco;

class ScrollFlagResetRunnable implements Runnable {

    final RestoreScrollListener owner;

    ScrollFlagResetRunnable(RestoreScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.suppressScrollSync = false;
    }
}
