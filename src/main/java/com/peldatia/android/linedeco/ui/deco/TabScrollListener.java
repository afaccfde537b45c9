/*
 * Forwards list scrolling to the parent header and records the top offset in the fragment, but
 * only when a parent callback exists; small scroll steps can also add the footer.
 */
package com.peldatia.android.linedeco.ui.deco;

class TabScrollListener implements com.peldatia.android.linedeco.ui.common.bricklist.ScrollListener {
    final BrickListFragment owner;

    TabScrollListener(BrickListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (owner.parentCallback != null) {
            owner.parentCallback.onScrolled(t, owner.position);
            owner.currentScrollY = t;
            // Math.abs makes upward and downward steps count alike; for example t=103 with
            // oldt=100 qualifies, while a jump of 6 or more does not.
            boolean onFirstScroll = Math.abs(t - oldt) <= 5;
            if (!owner.autoLoadDone && onFirstScroll) {
                // a scroll step of at most 5px adds the footer once
                owner.autoLoadDone = true;
                owner.addFooter();
            }
        }
    }
}
