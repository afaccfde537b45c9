/*
 * Item-click listener for the recommendation cards on a widget pack detail screen: each click
 * opens another WidgetPackDetailActivity for the clicked cell and logs the click with its
 * position.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class RecommendItemClickListener implements NewCardAdapter.OnCardItemClickListener {

	final WidgetPackDetailActivity activity;

	public void startDetail(ICardItemViewType vType, BaseCell item, View clickedView, int groupPos, int position, int viewId) {
		Intent intent = new Intent(activity, WidgetPackDetailActivity.class);
		// The arguments carry only the clicked cell's item sequence and false, through the
		// createArguments overload that takes no tab sequence.
		intent.putExtras(WidgetPackDetailActivity.createArguments(item.getItemSeq(), false));
		activity.startActivity(intent);
		// Logged with -1 as the first id and the card position as the second.
		FlurryTracker.logTypedEventWithIds(EventCode.WIDGET_END_RECOMMEND, -1, position);
	}

	@Override
	public void onCardItemClick(ICardItemViewType vType, Object item, View clickedView, int groupPos, int position, int viewId) {
		startDetail(vType, (BaseCell) item, clickedView, groupPos, position, viewId);
	}

	RecommendItemClickListener(WidgetPackDetailActivity widgetPackDetailActivity) {
		activity=widgetPackDetailActivity;
	}
}
