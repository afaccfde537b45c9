/*
 * Opens WidgetPackDetailActivity for a widget-pack card tapped on the theme detail screen and logs
 * the tap as a PACK_END_RECOMMEND event.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

class WidgetPackClickListener implements NewCardAdapter.OnCardItemClickListener {

    final ThemeDetailActivity activity;

    WidgetPackClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType iCardItemViewType, Object cell, View v, int position, int rowIndex, int columnIndex) {
        // The item is cast to BaseCell, so this listener expects cell items.
        openWidgetPack(iCardItemViewType, (BaseCell) cell, v, position, rowIndex, columnIndex);
    }

    /**
     * Parameters are matched by position, so the click's rowIndex arrives here as adapterPosition,
     * and that is the index logged with the event.
     */
    public void openWidgetPack(ICardItemViewType iCardItemViewType, BaseCell cell, View v, int position, int adapterPosition, int viewPosition) {
        Intent i = new Intent(activity, WidgetPackDetailActivity.class);
        // Only the cell's item sequence is taken from the item, passed with false as the second
        // argument.
        Bundle args = WidgetPackDetailActivity.createArguments(cell.getItemSeq(), false);
        i.putExtras(args);
        activity.startActivity(i);

        FlurryTracker.logTypedEventWithIds(EventCode.PACK_END_RECOMMEND, -1, adapterPosition);
    }
}
