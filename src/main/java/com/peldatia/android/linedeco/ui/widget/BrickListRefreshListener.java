/*
 * Load-more hook for the detail screen's brick list: each time the list asks for more, it calls
 * requestData() on the activity's widgetPackAdapter.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class BrickListRefreshListener implements LoadMoreListener {

	final WidgetPackDetailActivity activity;

	@Override
	public void onLoadMore() {
		activity.widgetPackAdapter.requestData();
	}
	BrickListRefreshListener(WidgetPackDetailActivity widgetPackDetailActivity) {
		activity=widgetPackDetailActivity;
	}
}
