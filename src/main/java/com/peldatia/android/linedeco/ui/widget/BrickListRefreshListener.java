package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.ui.common.bricklist.OnLoadMoreListener;

/**
 * Asks the related adapter for more data when the list asks for more items.
 */
class BrickListRefreshListener implements OnLoadMoreListener {

	final WidgetPackDetailActivity activity;

	@Override
	public void onLoadMore() {
		activity.relatedAdapter.requestData();
	}
	BrickListRefreshListener(WidgetPackDetailActivity widgetPackDetailActivity) {
		activity=widgetPackDetailActivity;
	}
}
