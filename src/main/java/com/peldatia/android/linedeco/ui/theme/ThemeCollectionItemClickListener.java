/*
 * Handles item clicks inside theme-tab collection groups in two passes. First, a virtual 'more'
 * card opens the whole collection. Otherwise a valid cell is dispatched by item type to icon
 * detail, theme detail, a bar banner or a top-banner scheme. The enclosing group cell comes from
 * the fragment's header adapter by groupPosition, and it supplies the collection seq for both the
 * detail arguments and the log.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

/**
 * 테마 카드 더보기 클릭 리스너
 */
class ThemeCollectionItemClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
    final ThemeTabFragment fragment;

    ThemeCollectionItemClickListener(ThemeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardViewType, BaseCell cell, View view, int groupPosition, int position, int count) {
        handleItemClick(cardViewType, cell, view, groupPosition, position, count);
    }

    public void handleItemClick(ICardItemViewType cardViewType, BaseCell baseCell, View v, int groupPosition, int position, int count) {
        // A non-null lookup means the view type number belongs to the MORE group of virtual card
        // types; such taps are handled here and return before any cell checks.
        if (ICardViewType.VirtualCardViewType.contains(ICardViewType.VirtualCardViewType.Group.MORE, cardViewType.getViewTypeNo()) != null) {
            // 항목 끝의 "더보기" 클릭을 처리한다
            BaseCell item;
            // A groupPosition of -1 means no enclosing group is known, so the tapped cell itself
            // is used as the collection.
            if (groupPosition != -1) {
                item = (BaseCell) fragment.getHeaderAdapter().getItem(groupPosition);
            } else {
                item = baseCell;
            }
            fragment.onVirtualCardClick(cardViewType, item, CellItemType.THEME_COLLECTION, position);
            FlurryTracker.logTypedEventWithTabIds(EventCode.PACK_TAB_COLLECTION, fragment.getTabSeq(), item.getItemSeq(), groupPosition);
            return;
        }

        // CELL의 클릭을 처리한다
        if (EventCellUtil.isCellValid(baseCell)) {
            // item may be null; in that case the detail arguments get -1 as the group seq and the
            // log below is skipped.
            BaseCell item = (BaseCell) fragment.getHeaderAdapter().getItem(groupPosition);
            CellItemType cellType = CellItemType.find(baseCell.getItemType());
            Intent intent = null;
            switch (cellType) {
                case ICON:
                    //아이콘은 디테일 화면으로 이동
                    intent = new Intent(fragment.getActivity(), IconDetailActivity.class);
                    intent.putExtras(IconDetailActivity.createIconArgs(baseCell.getItemSeq(), item == null ? -1 : item.getItemSeq(), false));
                    break;
                case THEME:
                    //테마는 디테일 화면으로 이동
                    intent = new Intent(fragment.getActivity(), ThemeDetailActivity.class);
                    intent.putExtras(ThemeDetailActivity.buildArgsWithComponent(baseCell.getItemSeq(), item == null ? -1 : item.getItemSeq(), false));
                    break;
                case BANNER_BAR:
                    //BarBanner는 배너 타입 쿼리를 스킴에 붙여서 처리
                    String urlQuery = "?bannerType=" + CampaignBannerType.BarBanner + "&bannerDetailType=" + CampaignBannerDetailType.IconPack;
                    // setScheme changes the cell itself, so the endsWith check stops repeated taps
                    // from appending the banner query a second time.
                    if (baseCell.getScheme() == null || !baseCell.getScheme().endsWith(urlQuery)) {
                        baseCell.setScheme(baseCell.getScheme() + urlQuery);
                    }
                    fragment.onCellClick(baseCell);
                    break;
                case TOP_BANNER:
                    //TOP_BANNER는 스킴으로 바로 이동
                    SchemeLauncher.openUrls(fragment.getActivity(), baseCell.getScheme());
                    // Returns early, so top-banner taps are never logged and start no intent.
                    return;
            }
            // Only ICON and THEME set an intent. Bar banners go through onCellClick, and they and
            // any unmatched type are logged but start nothing here.
            if (item != null) {
                FlurryTracker.logTypedEventWithTabIds(EventCode.PACK_TAB_COLLECTION, fragment.getTabSeq(), item.getItemSeq(), groupPosition);
            }
            if (intent != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
