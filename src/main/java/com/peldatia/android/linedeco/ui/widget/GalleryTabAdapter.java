/*
 * Brick card adapter for GALLERY cards on the widget pack detail screen, appending each loaded
 * batch to the end of the list.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class GalleryTabAdapter extends TabItemBrickCardAdapter {

	final WidgetPackDetailActivity activity;

	public void onItemsLoaded(List<BaseCell> bricks) {
		if(activity.brickListView != null) {
			// An empty batch turns the more-items loader off and adds nothing; when the brick list
			// view is null the batch is ignored entirely.
			if (CollectionUtils.isEmpty(bricks)) {
				activity.brickListView.setMoreItemsLoader(false);
			} else {
				addItems(bricks, false);
				notifyDataSetAddedAtTail();
			}
		}
	}

	public GalleryTabAdapter(WidgetPackDetailActivity detailActivity) {
		super(DecoType.GALLERY, false);
		activity=detailActivity;
	}
}
