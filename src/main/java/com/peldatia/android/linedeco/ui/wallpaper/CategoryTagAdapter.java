package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

/**
 * Tag adapter variant that fetches cell lists. The paging state lives on the activity, behind
 * getters and setters.
 */
class CategoryTagAdapter extends WallpaperTagAdapter {
	final WallpaperCategoryTagActivity activity2;

	public CategoryTagAdapter(WallpaperCategoryTagActivity activity) {
		super(activity);
		activity2 = activity;
	}

	private final ResultCallback<BaseCellList> cellListCallback = new CategoryTagCallback(this);

	@Override
	public void requestData() {
		// The loader is shown before every request, including the first.
		activity2.showLoadMore();
		ApiManager.fetchCellsThreeAlt(activity2.bindListeners(), activity2.initList(), activity2.getPage(), cellListCallback);
	}

	final void appendList(BaseCellList list) {
		// A result that arrives after paging has ended is dropped.
		if (!activity2.isHasMore()) {
			activity2.hideLoadMore();
			return;
		}

		if (activity2.getBrickListView() == null) {
			activity2.hideLoadMore();
			return;
		}

		// A null or empty page ends paging and removes the loader.
		if (list == null) {
			activity2.setHasMore(false);
			activity2.getBrickListView().setMoreItemsLoader(false);
			activity2.hideLoadMore();
			return;
		}

		final List<BaseCell> itemList = list.getPagingList();

		if (CollectionUtils.isEmpty(itemList)) {
			activity2.setHasMore(false);
			activity2.getBrickListView().setMoreItemsLoader(false);
			activity2.hideLoadMore();
			return;
		}

		activity2.getBrickListView().setMoreItemsLoader(list.isHasMore());
		addItems(itemList, list.isHasMore());
		activity2.setHasMore(list.isHasMore());
		notifyDataSetAddedAtTail();
		activity2.hideLoadingView();
		// The page advances only after a non-empty page. Unlike appendDetail, no seed is updated.
		activity2.setPage(activity2.getPage() + 1);
	}
}
