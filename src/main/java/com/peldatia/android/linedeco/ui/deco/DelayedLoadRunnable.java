/*
 * Delayed task that adds the list footer unless another path has already done so, using the
 * autoLoadDone flag it shares with the fragment.
 */
package com.peldatia.android.linedeco.ui.deco;

class DelayedLoadRunnable implements Runnable {
    final BrickListFragment owner;

    DelayedLoadRunnable(BrickListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.autoLoadDone) {
            owner.autoLoadDone = true;
            owner.addFooter();
        }
    }
}
