/*
 * Loads paged cell lists for WallpaperCategoryTagActivity and appends them to this card adapter.
 * requestData reads the request parameters from the activity and sends the reply to
 * CategoryTagCallback, which calls appendList; appendList then updates the activity's hasMore
 * flag, the load-more loader and the page counter.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class CategoryTagAdapter extends WallpaperTagAdapter {
	final WallpaperCategoryTagActivity categoryActivity;

	public CategoryTagAdapter(WallpaperCategoryTagActivity activity) {
		super(activity);
		categoryActivity = activity;
	}

	/**
	 * Field initializers run after the superclass constructor and before the rest of this
	 * constructor's body, so this is set before categoryActivity.
	 */
	private final ResultCallback<BaseCellList> cellListCallback = new CategoryTagCallback(this);

	@Override
	public void requestData() {
		// The load-more indicator is shown before the fetch; every early return in appendList
		// hides it again.
		categoryActivity.showLoadMore();
		// The binding listeners, initial list and current page all come from the activity at call
		// time.
		ApiManager.fetchCellsThreeAlt(categoryActivity.bindListeners(), categoryActivity.initList(), categoryActivity.getPage(), cellListCallback);
	}

	final void appendList(BaseCellList list) {
		// Once the activity reports no more pages, any further result is dropped without being
		// added.
		if (!categoryActivity.isHasMore()) {
			categoryActivity.hideLoadMore();
			return;
		}

		if (categoryActivity.getBrickListView() == null) {
			categoryActivity.hideLoadMore();
			return;
		}

		// A null or empty page ends paging: hasMore is cleared and the loader is turned off so no
		// further load-more fires.
		if (list == null) {
			categoryActivity.setHasMore(false);
			categoryActivity.getBrickListView().setMoreItemsLoader(false);
			categoryActivity.hideLoadMore();
			return;
		}

		final List<BaseCell> itemList = list.getPagingList();

		if (CollectionUtils.isEmpty(itemList)) {
			categoryActivity.setHasMore(false);
			categoryActivity.getBrickListView().setMoreItemsLoader(false);
			categoryActivity.hideLoadMore();
			return;
		}

		// The loader, the added items and the activity's hasMore all take the same isHasMore value
		// from this page.
		categoryActivity.getBrickListView().setMoreItemsLoader(list.isHasMore());
		addItems(itemList, list.isHasMore());
		categoryActivity.setHasMore(list.isHasMore());
		notifyDataSetAddedAtTail();
		categoryActivity.hideLoadingView();
		// The page advances only after a non-empty append; for example, page 3 becomes 4, and the
		// next requestData asks for page 4.
		categoryActivity.setPage(categoryActivity.getPage() + 1);
	}
}
