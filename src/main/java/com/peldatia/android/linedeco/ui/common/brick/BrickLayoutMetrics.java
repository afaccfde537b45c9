package com.peldatia.android.linedeco.ui.common.brick;

public interface BrickLayoutMetrics {
    /**
     * Stores a new pixel height for one column, chosen by its index.
     */
    void setColumnHeight(int columnIndex, int newHeightInPixels);

    int getLeftPadding();
    int getBrickTopMargin();

    int getColumnCount();

    int getHorizontalSpacing();
    void setColumnWidth(int columnWidth);
}
