/*
 * Routes taps on related-content cards by the cell's item type: themes and widget packs open their
 * own detail activities, while wallpapers are handed to the fragment through openDetailFromCell.
 * Each handled type first logs a typed analytics event carrying the cell's item sequence.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

class WallpaperCardItemClickListener implements NewCardAdapter.OnCardItemClickListener {
    final WallpaperDetailFragment fragment;

    WallpaperCardItemClickListener(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object obj, View view, int groupPosition, int itemPosition, int itemType) {
        // The clicked object is cast to BaseCell, so any other object type here throws
        // ClassCastException.
        handleCellClick(cardItemViewType, (BaseCell) obj, view, groupPosition, itemPosition, itemType);
    }

    public void handleCellClick(ICardItemViewType cardItemViewType, BaseCell baseCell, View view, int groupPosition, int itemPosition, int itemType) {
        Intent intent;
        // Item types other than THEME, WALLPAPER and WIDGETPACK fall to the default branch and do
        // nothing.
        switch (CellItemType.find(baseCell.getItemType())) {
            case THEME:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_ICONPACK, baseCell.getItemSeq(), -1);
                intent = new Intent(this.fragment.getActivity(), ThemeDetailActivity.class);
                // The arguments carry the item sequence, with -1, -1 and false for the remaining
                // parameters.
                intent.putExtras(ThemeDetailActivity.buildArgsWithTab(baseCell.getItemSeq(), -1, -1, false));
                this.fragment.startActivity(intent);
                return;
            case WALLPAPER:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_WALLPAPER, baseCell.getItemSeq(), -1);
                // Unlike the other cases, no intent is built here; the fragment handles the cell
                // itself.
                this.fragment.openDetailFromCell(baseCell);
                return;
            case WIDGETPACK:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_WIDGET, baseCell.getItemSeq(), -1);
                intent = new Intent(this.fragment.getActivity(), WidgetPackDetailActivity.class);
                // The arguments carry the item sequence, with -1 and false for the remaining
                // parameters.
                intent.putExtras(WidgetPackDetailActivity.createArguments(baseCell.getItemSeq(), -1, false));
                this.fragment.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
