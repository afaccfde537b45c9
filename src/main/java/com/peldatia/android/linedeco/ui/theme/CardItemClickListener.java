/*
 * Routes a click on a single card item by the cell's item type. Wallpaper, theme and widget pack
 * items log a typed event with the item seq and then open the matching detail screen. A banner
 * card logs its event with the list position and launches the cell's scheme. The object arrives
 * untyped and is cast to a cell, and item types without a case are ignored.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

class CardItemClickListener implements OnCardItemClickListener {
  final ThemeDetailActivity activity;

  CardItemClickListener(ThemeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCardItemClick(ICardItemViewType viewType, Object object, View view, int position,
      int cardIndex, int cardPosition) {
    handleCardItemClick(viewType, (BaseCell) object, view, position, cardIndex, cardPosition);
  }

  public void handleCardItemClick(ICardItemViewType viewType, BaseCell object, View view, int position,
      int cardIndex, int cardPosition) {
    // The item type stored on the cell picks the branch; the click position is used only by the
    // banner event.
    CellItemType cardItemType = CellItemType.find(object.getItemType());
    switch (cardItemType) {
      case WALLPAPER:
        FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_WALLPAPER, object.getItemSeq(),
            -1);
        // Wallpapers open through the hosting activity's own method, not through an intent built
        // here.
        activity.openWallpaperDetail(object);
        break;
      case THEME:
        FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_ICONPACK, object.getItemSeq(),
            -1);
        // A new theme detail screen is started for the clicked seq, on top of the current one.
        Intent themeIntent = new Intent(activity, ThemeDetailActivity.class);
        themeIntent.putExtras(ThemeDetailActivity.buildArgsWithTab(object.getItemSeq(),
            -1, -1, false));
        activity.startActivity(themeIntent);
        break;
      case WIDGETPACK:
        FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_WIDGET, object.getItemSeq(),
            -1);
        Intent widgetIntent = new Intent(activity, WidgetPackDetailActivity.class);
        widgetIntent.putExtras(WidgetPackDetailActivity.createArguments(object.getItemSeq(),
            -1, false));
        activity.startActivity(widgetIntent);
        break;
      case BANNER_CARD:
        // Unlike the other branches, the banner event passes -1 as the item id and the card's list
        // position as the second value.
        FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_BANNER,
            -1, position);

        // The banner's item seq is the value passed to removeByTimestamp, and this runs before the
        // scheme URLs are opened.
        ApiManager.removeByTimestamp(object.getItemSeq());
        SchemeLauncher.openUrls(activity, object.getScheme());
        break;
      // Unknown item types log no event and open nothing.
      default:
        break;
    }
  }
}
