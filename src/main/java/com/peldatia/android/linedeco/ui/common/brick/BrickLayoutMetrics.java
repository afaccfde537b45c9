package com.peldatia.android.linedeco.ui.common.brick;

public interface BrickLayoutMetrics {
    /**
     * Takes a child list's scroll offset, with the position of the tab that scrolled.
     */
    void onScrolled(int scrollY, int position);

    int getHeaderScrollRange();
    int getTabHeight();

    int getMaxHeaderHeight();

    int getCurrentScroll();
    void onHeaderOffsetChanged(int offset);
}
