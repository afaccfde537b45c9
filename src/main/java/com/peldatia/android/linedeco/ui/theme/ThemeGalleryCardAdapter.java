/*
 * Gallery card adapter for the theme detail screen. Each further page of cells is appended at the
 * tail, and an empty page turns off the more-items loader on the activity's brick list.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

/**
 * 테마 상세 화면에서 쓰는 갤러리용 카드 어댑터
 */
class ThemeGalleryCardAdapter extends TabItemBrickCardAdapter {

    final ThemeDetailActivity activity;
    public ThemeGalleryCardAdapter(ThemeDetailActivity activity) {
        super(DecoType.GALLERY, false);
        this.activity = activity;
    }

    public void appendItems(List<BaseCell> baseCells) {
        // Nothing happens while the activity has no brick list view, so a page that arrives then
        // is dropped.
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
