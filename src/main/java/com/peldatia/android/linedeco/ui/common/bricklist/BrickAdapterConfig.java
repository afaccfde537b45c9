package com.peldatia.android.linedeco.ui.common.bricklist;

/**
 * How BrickListView adds an adapter: the view id the adapter's view is found by
 * (findAdapterViewByTag) and the number of columns it lays its items in.
 */
public class BrickAdapterConfig {

    private final int viewId;
    private final int columnCount;

    private BrickAdapterConfig(int viewId, int columnCount) {
        this.viewId = viewId;
        this.columnCount = columnCount;
    }

    public static BrickAdapterConfig create(int viewId, int columnCount) {
        return new BrickAdapterConfig(viewId, columnCount);
    }

    public int getViewId() {
        return viewId;
    }

    public int getColumnCount() {
        return columnCount;
    }
}
