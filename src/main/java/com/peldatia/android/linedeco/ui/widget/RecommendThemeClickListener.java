/*
 * Card click handler for WidgetPackDetailActivity's recommendation cards. Each click casts the
 * item to BaseCell, opens ThemeDetailActivity for that cell's item sequence, and then logs a
 * tracking event with the card's position.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

class RecommendThemeClickListener implements NewCardAdapter.OnCardItemClickListener {

    final WidgetPackDetailActivity activity;

    RecommendThemeClickListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object item, View clickedView, int cardGroupPosition, int cardItemPosition, int adItemClickPosition) {
        // The cast requires every item in this adapter to be a BaseCell; any other type throws
        // ClassCastException.
        openThemeDetail(cardItemViewType, (BaseCell) item, clickedView, cardGroupPosition, cardItemPosition, adItemClickPosition);
    }

    /**
     * 테마 상세 화면으로 이동.
     */
    public void openThemeDetail(ICardItemViewType cardItemViewType, BaseCell baseTheme, View clickedView, int cardGroupPosition, int cardItemPosition, int adItemClickPosition) {


        Intent intent = new Intent(activity, ThemeDetailActivity.class);
        Bundle args = ThemeDetailActivity.buildArgs(baseTheme.getItemSeq(), false);
        intent.putExtras(args);
        activity.startActivity(intent);
        // Tracking runs after startActivity, so it is logged once the launch request has been
        // made. The index sent is the item's position within its card group.
        FlurryTracker.logTypedEventWithIds(EventCode.WIDGET_END_RECOMMEND_PACK, -1, cardItemPosition);

    }
}
