/*
 * Posted by onPositionSelected to correct the list offset after layout has been requested, and
 * only while both the list and the parent callback exist.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.ui.common.LoadMoreState;
import com.peldatia.android.linedeco.util.KeyboardUtils;

class ScrollRestoreRunnable implements Runnable {
    final BrickListFragment owner;

    ScrollRestoreRunnable(BrickListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listView == null || owner.parentCallback == null) return;

        // An empty list in the ERROR state snaps to the top, reports 0 to the parent and clears
        // the stored offsets.
        boolean adapterError = (owner.listView.getAdapterViewTotalHeight() == 0 && owner.state == LoadMoreState.ERROR);
        if (adapterError) {
            owner.listView.scrollTo(0, 0);
            owner.parentCallback.onScrolled(0, owner.position);
            owner.resetScroll();
        } else if (owner.listView.getAdapterViewTotalHeight() < owner.parentCallback.getMaxHeaderHeight()) {
            int scrollY = owner.listView.getScrollY();
            owner.listView.setInitScrollY(scrollY);
            owner.listView.scrollTo(0, scrollY);
            owner.parentCallback.onScrolled(scrollY, owner.position);
            // With the keyboard shown, the same offset is reported again from a later message.
            if (KeyboardUtils.isKeyboardVisible()) owner.listView.post(new ScrollPostRunnable(this, scrollY));
            owner.setScrollY(scrollY);
        }
    }
}
