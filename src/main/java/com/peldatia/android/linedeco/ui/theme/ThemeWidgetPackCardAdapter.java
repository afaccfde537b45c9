/*
 * Widget pack card adapter for the theme detail screen, built with the WIDGETPACK deco type. Each
 * new page of cells is added at the tail, and an empty page turns off the brick list's more-items
 * loader.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

/**
 * 테마 상세에서 쓰는 위젯팩 카드 어댑터
 */
class ThemeWidgetPackCardAdapter extends TabItemBrickCardAdapter {

    final ThemeDetailActivity activity;
    public ThemeWidgetPackCardAdapter(ThemeDetailActivity activity) {
        super(DecoType.WIDGETPACK, false);
        this.activity = activity;
    }

    public void appendItems(List<BaseCell> baseCells) {
        // Pages are dropped while the activity has no brick list view.
        if (activity.brickListView != null) {
            if (CollectionUtils.isEmpty(baseCells)) {
                activity.brickListView.setMoreItemsLoader(false);
            } else {
                addItems(baseCells, false);
                notifyDataSetAddedAtTail();
            }
        }
    }
}
