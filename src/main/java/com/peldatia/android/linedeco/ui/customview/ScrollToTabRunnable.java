package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

/**
 * Scrolls the tab strip so that the tab stands in the middle of it.
 */
class ScrollToTabRunnable implements Runnable {
    final ScrollTabWidgetContainer container;
    final int tabIndex;
    final View tabView;

    ScrollToTabRunnable(ScrollTabWidgetContainer container, int tabIndex, View tabView) {
        this.container = container;
        this.tabIndex = tabIndex;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        if (tabView != null) {
            int scrollX = tabView.getLeft() - (container.getWidth() - tabView.getWidth()) / 2;
            container.smoothScrollTo(scrollX, 0);
        }
    }
}
