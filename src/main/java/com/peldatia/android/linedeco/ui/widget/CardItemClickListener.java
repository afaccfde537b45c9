/*
 * Routes card taps on the widget pack detail screen by item type. The adapter's untyped item is
 * cast to BaseCell, and the cell's item type picks the action, each one logged to Flurry first.
 * Wallpapers open through the activity. Themes and widget packs start their detail screens with
 * the item seq and -1 for the other ids. Banner cards call ApiManager.removeByTimestamp with the
 * item seq and then launch the cell's scheme URLs.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

class CardItemClickListener
        implements NewCardAdapter.OnCardItemClickListener {

    final WidgetPackDetailActivity activity;

    CardItemClickListener(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object item, View view, int groupPosition, int row, int column) {
        // The cast throws ClassCastException if the adapter passes anything other than a BaseCell.
        handleCardItemClick(viewType, (BaseCell) item, view, groupPosition, row, column);
    }

    public void handleCardItemClick(ICardItemViewType viewType, BaseCell baseCell, View view, int position, int row, int column) {
        // Types other than the four handled cases pass through the switch with no action. If find
        // returns null, switching on it throws NullPointerException.
        CellItemType type = CellItemType.find(baseCell.getItemType());

        switch (type) {
            case WALLPAPER:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_WALLPAPER, baseCell.getItemSeq(), -1);
                activity.openWallpaper(baseCell);
                break;
            case THEME:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_ICONPACK, baseCell.getItemSeq(), -1);
                Intent themeIntent = new Intent(activity, ThemeDetailActivity.class);
                themeIntent.putExtras(ThemeDetailActivity.buildArgsWithTab(baseCell.getItemSeq(), -1, -1, false));
                activity.startActivity(themeIntent);
                break;
            case WIDGETPACK:
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_WIDGET, baseCell.getItemSeq(), -1);
                Intent widgetIntent = new Intent(activity, WidgetPackDetailActivity.class);
                // A widget pack card opens a new instance of this same activity class for the
                // tapped pack.
                widgetIntent.putExtras(WidgetPackDetailActivity.createArguments(baseCell.getItemSeq(), -1, false));
                activity.startActivity(widgetIntent);
                break;
            case BANNER_CARD:
                // Banner events log the adapter's group position instead of an item id, with -1 in
                // the id slot.
                FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_CARD_BANNER, -1, position);
                ApiManager.removeByTimestamp(baseCell.getItemSeq());
                SchemeLauncher.openUrls(activity, baseCell.getScheme());
                break;
        }
    }
}
