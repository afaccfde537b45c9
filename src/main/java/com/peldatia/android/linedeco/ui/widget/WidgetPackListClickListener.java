/*
 * Card click handler for WidgetPackListFragment. Each click casts the item to BaseTheme and opens
 * WidgetPackDetailActivity for its theme sequence, building the intent from the clicked view's
 * context.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class WidgetPackListClickListener implements NewCardAdapter.OnCardItemClickListener {

    final WidgetPackListFragment fragment;

    WidgetPackListClickListener(WidgetPackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object item, View clickedView, int cardGroupPosition, int cardItemPosition, int adItemClickPosition) {
        // Items here are BaseTheme rather than BaseCell as in the recommendation listeners, so the
        // pack id comes from getThemeSeq. Any other item type would throw ClassCastException.
        openWidgetPackDetail(cardItemViewType, (BaseTheme) item, clickedView, cardGroupPosition, cardItemPosition, adItemClickPosition);
    }

    /**
     * 위젯팩 꾸미기 보기 화면으로 이동.
     */
    public void openWidgetPackDetail(ICardItemViewType cardItemViewType, BaseTheme baseTheme, View clickedView, int cardGroupPosition, int cardItemPosition, int adItemClickPosition) {


            Context context = clickedView.getContext();
            Intent intent = new Intent(context, WidgetPackDetailActivity.class);
            Bundle args = WidgetPackDetailActivity.createArguments(baseTheme.getThemeSeq(), false);
            intent.putExtras(args);
            // No tracking event is logged on this path, unlike the recommendation card listeners.
            fragment.startActivity(intent);

    }
}
