/*
 * Routes taps on banner-area cards of the theme tab. A valid cell is dispatched by its item type:
 * a theme opens ThemeDetailActivity and a banner card goes back to ThemeTabFragment. The tap is
 * then logged with the tab seq and position.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

/**
 * 배너 카드 클릭 리스너
 */
class ThemeCardItemClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
    final ThemeTabFragment fragment;

    ThemeCardItemClickListener(ThemeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardViewType, BaseCell cell, View view, int viewType, int position, int count) {
        handleItemClick(cardViewType, cell, view, viewType, position, count);
    }

    public void handleItemClick(ICardItemViewType cardItemViewType, BaseCell baseCell, View v, int viewType, int position, int count) {
        // Invalid cells are ignored, with no navigation and no log.
        if (EventCellUtil.isCellValid(baseCell)) {
            CellItemType cellType = CellItemType.find(baseCell.getItemType());
            // Other cell types match no case and start nothing, but they are still logged below.
            switch (cellType) {
                case THEME:
                    Intent intent = new Intent(fragment.getActivity(), ThemeDetailActivity.class);
                    intent.putExtras(ThemeDetailActivity.buildArgs(baseCell.getItemSeq(), false));
                    fragment.startActivity(intent);
                    break;
                case BANNER_CARD:
                    fragment.onCellClick(baseCell);
                    break;
            }
            // The middle id is fixed at 0 here, whereas the collection listeners pass the group's
            // item seq.
            FlurryTracker.logTypedEventWithTabIds(EventCode.PACK_TAB_CARD, fragment.getTabSeq(), 0, position);
        }
    }
}
