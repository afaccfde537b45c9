/*
 * Watches touches on tab indicators. When the finger lifts, it finds the touched indicator's index
 * in the tab host's scroll container and, if that tab is already current, asks the fragment to
 * scroll the page to the top. It always returns false, so the indicator's own touch handling still
 * runs.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.view.MotionEvent;
import android.view.View;

import com.peldatia.android.linedeco.ui.customview.ScrollTabWidgetContainer;

class TabTouchListener implements View.OnTouchListener {
    final HeaderTabFragment fragment;

    TabTouchListener(HeaderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                ScrollTabWidgetContainer tabWidget =
                    fragment.getTabHost()
                        .getScrollTabWidgetContainer();
                final int tabIndex = tabWidget.indexOfTab(v);
                final int currentTabIndex = fragment.getTabHost().getCurrentTab();
                // 이미 선택된 탭을 다시 누른 경우
                if (tabIndex == currentTabIndex) {
                    fragment.refreshCurrentTab();
                }
                break;
        }
        return false;
    }
}
