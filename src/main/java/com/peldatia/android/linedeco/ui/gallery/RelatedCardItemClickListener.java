/*
 * Handles taps on the used-item grid that bindGallery places in slot 3. Each tap on a wallpaper,
 * theme or widget pack logs its own analytics event with the item seq, then opens through the same
 * fragment methods that CardItemClickListener uses. Items of any other type are ignored.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class RelatedCardItemClickListener implements NewCardAdapter.OnCardItemClickListener {

    final GalleryDetailFragment fragment;

    RelatedCardItemClickListener(GalleryDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, Object data, View clickedView, int cardIndex, int inBundlePosition, int bundlePosition) {
        // The payload is cast to BaseCell, so the grid must hold BaseCell items, which is what
        // bindGallery adds.
        onRelatedItemCardClick(type, (BaseCell) data, clickedView, cardIndex, inBundlePosition, bundlePosition);
    }

    public void onRelatedItemCardClick(ICardItemViewType type, BaseCell item, View clickedView, int cardIndex, int inBundlePosition, int bundlePosition) {
        CellItemType itemType = CellItemType.find(item.getItemType());
        switch (itemType) {
            case WALLPAPER:
                // Each event is logged before navigation, with the item seq in the first id slot
                // and -1 in the second, the reverse of the group click event.
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_END_WALLPAPER, item.getItemSeq(), -1);
                fragment.onWallpaperClick(item, inBundlePosition);
                break;
            case THEME:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_END_ICONPACK, item.getItemSeq(), -1);
                fragment.openThemeDetail(item);
                break;
            case WIDGETPACK:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_END_WIDGET, item.getItemSeq(), -1);
                fragment.openWidgetPackDetail(item);
                break;
            default:
                // 어떤 화면으로 이동해야할지 알 수 없음
                break;
        }
    }
}
