/*
 * Item-click listener for the widget tab lists: a clicked card opens WidgetPackDetailActivity for
 * that cell, carrying the fragment's tab sequence, and logs the click.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class WidgetItemClickListener implements NewCardAdapter.OnCardItemClickListener {

	final WidgetItemListFragment outer;

	@Override
	public void onCardItemClick(ICardItemViewType vType, Object item, View clickedView, int groupPos, int position, int viewId) {
		// The cast expects every item to be a BaseCell; any other type throws ClassCastException
		// here.
		openDetail(vType, (BaseCell) item, clickedView, groupPos, position, viewId);
	}

	public void openDetail(ICardItemViewType vType, BaseCell item, View clickedView, int groupPos, int position, int viewId) {
		Intent intent = new Intent(outer.getActivity(), WidgetPackDetailActivity.class);
		intent.putExtras(WidgetPackDetailActivity.createArguments(item.getItemSeq(), outer.getTabSeq(), false));
		outer.startActivity(intent);
		// Logged with the tab sequence, 0 and the card position, so clicks can be told apart by
		// tab and position.
		FlurryTracker.logTypedEventWithTabIds(EventCode.WIDGET_TAB_CARD, outer.getTabSeq(), 0, position);
	}

	WidgetItemClickListener(WidgetItemListFragment widgetItemListFragment) {
		outer=widgetItemListFragment;
	}
}
