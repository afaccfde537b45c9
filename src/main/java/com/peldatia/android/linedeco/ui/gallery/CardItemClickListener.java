/*
 * Routes taps on item cards in the fragment's paged gallery list to GalleryDetailFragment.
 * Wallpapers go to onWallpaperClick with their position inside the bundle, and themes and widget
 * packs go to their detail openers. Unlike RelatedCardItemClickListener, it logs no analytics
 * event.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CardItemClickListener implements NewCardAdapter.OnCardItemClickListener {

    final GalleryDetailFragment fragment;

    CardItemClickListener(GalleryDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, Object data, View clickedView, int cardIndex, int inBundlePosition, int bundlePosition) {
        onItemCardClick(type, (BaseCell) data, clickedView, cardIndex, inBundlePosition, bundlePosition);
    }

    public void onItemCardClick(ICardItemViewType type, BaseCell item, View clickedView, int cardIndex, int inBundlePosition, int bundlePosition) {
        // The numeric item type is mapped to a CellItemType before the switch, and only the three
        // listed cases open a screen.
        CellItemType itemType = CellItemType.find(item.getItemType());
        switch (itemType) {
            case WALLPAPER:
                fragment.onWallpaperClick(item, inBundlePosition);
                break;
            case THEME:
                fragment.openThemeDetail(item);
                break;
            case WIDGETPACK:
                fragment.openWidgetPackDetail(item);
                break;
            default:
                // 어떤 화면으로 이동해야할지 알 수 없음
                break;
        }
    }
}
