package com.peldatia.android.linedeco.ui.common.brick;

public interface BrickListController {
    void onPositionSelected(int position);

    /**
     * Scrolls this page to match the header's current offset, without animation.
     */
    void scrollToCurrent(int position, int headerOffset);

    void smoothScrollToTop();

    void resetScroll();
}
