/*
 * Card adapter for the wallpaper tag screen that fetches collection pages using the activity's
 * tag, page and selectedIndex, and appends each reply through appendDetail. appendDetail keeps the
 * activity's hasMore, page and selectedIndex in step with every page it accepts.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class WallpaperTagAdapter extends TabItemBrickCardAdapter {
	final WallpaperTagActivity activity;

	public WallpaperTagAdapter(WallpaperTagActivity activity) {
		// The false argument is passed to the base adapter unchanged.
		super(DecoType.WALLPAPER, false);
		this.activity = activity;
	}

	/**
	 * Created after the superclass constructor runs and before the activity field is assigned.
	 */
	private final ResultCallback<BaseCollectionDetail> detailCallback = new TagDetailCallback(this);

	@Override
	public void requestData() {
		// The page and selectedIndex sent here are the values appendDetail stored after the
		// previous accepted page.
		ApiManager.fetchWallpaperCollection(activity.getDecoTag(), activity.page, activity.selectedIndex, detailCallback);
	}

	final void appendDetail(BaseCollectionDetail detail) {

		// When the activity has no more pages, the detail is dropped and only the load-more view
		// is hidden.
		if (!activity.hasMore) {
			activity.hideLoadMore();
			return;
		}

		if (activity.getBrickListView() == null) {
			activity.hideLoadMore();
			return;
		}

		// A null or empty page ends paging by clearing hasMore and turning off the loader.
		if (detail == null) {
			activity.hasMore = false;
			activity.getBrickListView().setMoreItemsLoader(false);
			activity.hideLoadMore();
			return;
		}

		final List<BaseCell> itemList = detail.getPagingList();

		if (CollectionUtils.isEmpty(itemList)) {
			activity.hasMore = false;
			activity.getBrickListView().setMoreItemsLoader(false);
			activity.hideLoadMore();
			return;
		}

		// The loader, the added items and hasMore all take this page's isHasMore value.
		activity.getBrickListView().setMoreItemsLoader(detail.isHasMore());
		addItems(itemList, detail.isHasMore());
		activity.hasMore = detail.isHasMore();
		notifyDataSetAddedAtTail();
		activity.hideLoadingView();
		// After a non-empty append the page advances, for example 2 becomes 3, and selectedIndex
		// is replaced by the detail's random seed, so the next requestData sends both new values.
		activity.page++;
		activity.selectedIndex = detail.getRandomSeed();
	}
}
