/*
 * Card click handler for RecommendListFragment. Each click casts the item to BaseCell and opens
 * WidgetPackDetailActivity for that cell's item sequence together with the fragment's tab
 * sequence. It then logs a tab-card tracking event with the item's position.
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

class WidgetPackCardClickListener implements NewCardAdapter.OnCardItemClickListener {

    final RecommendListFragment fragment;

    WidgetPackCardClickListener(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object item, View clickedView, int cardGroupPosition, int cardItemPosition, int adItemClickPosition) {
        openWidgetPackDetail(cardItemViewType, (BaseCell) item, clickedView, cardGroupPosition, cardItemPosition, adItemClickPosition);
    }

    /**
     * 위젯팩 꾸미기 보기 화면으로 이동.
     */
    public void openWidgetPackDetail(ICardItemViewType cardItemViewType, BaseCell baseTheme, View clickedView, int cardGroupPosition, int cardItemPosition, int adItemClickPosition) {

            Intent intent = new Intent(fragment.getActivity(), WidgetPackDetailActivity.class);
            // This form of createArguments also carries fragment.getTabSeq(); the list-side
            // listener uses the two-argument form, which has no tab.
            Bundle args = WidgetPackDetailActivity.createArguments(baseTheme.getItemSeq(), fragment.getTabSeq(), false);
            intent.putExtras(args);
            fragment.startActivity(intent);
        // The tracker receives the tab sequence, a fixed 0 and cardItemPosition, so events from
        // different tabs stay distinct.
        FlurryTracker.logTypedEventWithTabIds(EventCode.WIDGET_TAB_CARD, fragment.getTabSeq(), 0, cardItemPosition);
    }
}
