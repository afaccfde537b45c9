package com.peldatia.android.linedeco.ui.common.brick;

public interface BrickListController {
    void setColumnWidth(int width);

    /**
     * Refreshes only count items starting at startPosition, instead of the whole set.
     */
    void notifyItemRangeChanged(int startPosition, int count);

    void notifyDataSetChanged();

    void resetAdapter();
}
