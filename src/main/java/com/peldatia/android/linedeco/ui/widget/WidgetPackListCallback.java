/*
 * Handles one page of related widget packs for WidgetPackTabAdapter: results are ignored once the
 * activity is finishing or has no brick list, an empty page stops further loading, and a non-empty
 * page is appended and advances the adapter's page counter.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.graphics.Color;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.CollectionUtils;

class WidgetPackListCallback implements ResultCallback<BaseWidgetPackList> {

	final WidgetPackTabAdapter outer;

	@Override
	public void onResult(BaseWidgetPackList widgetList) {
		if (!outer.activity.isFinishing() && outer.activity.brickListView!= null) {
			// A null result and an empty paging list are handled alike: the more-items loader is
			// turned off.
			if (widgetList == null || CollectionUtils.isEmpty(widgetList.getPagingList())) {
				outer.activity.brickListView.setMoreItemsLoader(false);
			} else {
				// The related-widget title is added only with the first page, before page is
				// incremented to 2.
				if(outer.page == 1){
					outer.activity.addTitleView(
							outer.activity.getString(R.string.android_related_widget),
							102,
						(int) LineDecoApplication.getDimensionById(R.dimen.detail_related_next_list_title_top_margin),
							0,
							Color.parseColor("#F1F1F1"),
							false
					);
				}

				outer.page++;
				// hasMore() both keeps the loader on and is passed to addItems.
				outer.activity.brickListView.setMoreItemsLoader(widgetList.hasMore());
				outer.addItems(widgetList.getPagingList(), widgetList.hasMore());
				outer.notifyDataSetAddedAtTail();
			}
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		if (!outer.activity.isFinishing()) {
			outer.activity.emptyViewController.setErrorState(EmptyViewState.ERROR, errorType);
		}
	}

	WidgetPackListCallback(WidgetPackTabAdapter widgetPackTabAdapter) {
		outer=widgetPackTabAdapter;
	}
}
