/*
 * Reports a fixed scroll offset and the fragment's page position to the parent header again, one
 * message later; ScrollRestoreRunnable posts it while the keyboard is visible.
 */
package com.peldatia.android.linedeco.ui.deco;

class ScrollPostRunnable implements Runnable {
    final ScrollRestoreRunnable parent;
    final int scrollY;

    ScrollPostRunnable(ScrollRestoreRunnable parent, int scrollY) {
        this.parent = parent;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        parent.owner.parentCallback.onScrolled(scrollY, parent.owner.position);
    }
}
