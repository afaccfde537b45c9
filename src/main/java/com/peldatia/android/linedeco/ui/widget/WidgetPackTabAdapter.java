/*
 * Brick adapter for related widget packs on the detail screen; page starts at 1 and is advanced by
 * WidgetPackListCallback after each non-empty result.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

class WidgetPackTabAdapter extends TabItemBrickCardAdapter {

	final WidgetPackDetailActivity activity;
	int page = 1;

	@Override
	public void requestData() {
		// Without a loaded widget pack there is no theme sequence to query, so nothing is
		// requested.
		if(activity.widgetPack == null){
			return;
		}
		ApiManager.fetchWidgetPackListByRange(page, activity.widgetPack.getThemeSeq(), new WidgetPackListCallback(this));
	}

	public WidgetPackTabAdapter(WidgetPackDetailActivity detailActivity) {
		super(DecoType.WIDGETPACK, false);
		activity=detailActivity;
	}
}
