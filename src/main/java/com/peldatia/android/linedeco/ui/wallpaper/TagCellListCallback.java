/*
 * Applies one page of cell list results to WallpaperCategoryFragment: it may set the activity
 * title, fills the non-paging adapter, then either shows the no-personal-data state, stops paging
 * on an empty page, or appends paging cells to the main card adapter and advances the page count.
 * Errors turn off the loader and go to the fragment's error display.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

/**
 * Handles a cell list page for the category fragment: non-paging cells go to nonPagingAdapter, paging
 * cells to the main adapter.
 */
class TagCellListCallback implements ResultCallback<BaseCellList> {
	final WallpaperCategoryFragment owner;

	TagCellListCallback(WallpaperCategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(BaseCellList result) {
		// A null result hides the state view and disables the loader; the title and adapters are
		// left untouched.
		if (result == null) {
			AppLog.debug(WallpaperCategoryFragment.LOG_TAG, "onResult result == null:");
			owner.hideState();
			if (owner.getListView() != null) {
				owner.getListView().setMoreItemsLoader(false);
			}
			return;
		}

		// The title comes from the first result only when the fragment has none yet.
		if (!owner.hasTitle()) {
			owner.setActivityTitle(result.getDisplayName());
		}

		List<BaseCell> cellList = result.getNonPagingList();

		// Non-paging cells refresh nonPagingAdapter with a full notifyDataSetChanged, not a tail append.
		if (cellList != null && !cellList.isEmpty()) {
			// The non-paging adapter receives the result's hasMore value as well.
			owner.nonPagingAdapter.addItems(cellList, result.hasMore());
			owner.nonPagingAdapter.notifyDataSetChanged();
		}

		final List<BaseCell> itemList = result.getPagingList();

		// 배경화면 - 개인화 탭 / 리스트가 비어있음 ( 빈리스트를 뿌려줘야 함. )
		TabType tabType = TabType.find(owner.getTabType());
		// Only an empty result on the personal tab shows the no-personal-data view; an empty
		// result on any other tab falls through to the empty-page branch below.
		if (result.isEmpty() && tabType != null && tabType.equals(TabType.PERSONAL)) {

			AppLog.debug(WallpaperCategoryFragment.LOG_TAG, "no personal datas");
			owner.showNoPersonalData();

			if (owner.getListView() != null) {
				owner.getListView().setMoreItemsLoader(false);
			}
		} else {
			// An empty paging list stops paging without adding anything or moving the page count.
			if (CollectionUtils.isEmpty(itemList)) {
				AppLog.debug(WallpaperCategoryFragment.LOG_TAG, "onResult CommonUtil.isEmptyList(itemList) == true");
				owner.hideState();
				if (owner.getListView() != null) {
					owner.getListView().setMoreItemsLoader(false);
				}
			} else {

				if (owner.getListView() != null) {
					owner.getListView().setMoreItemsLoader(result.isHasMore());
				} else {
					AppLog.debug(WallpaperCategoryFragment.LOG_TAG, "getListView() == NULL");
				}

				// Cells are prepared before being added, and the adapter announces only the
				// appended tail.
				owner.prepareCells(itemList, result.isHasMore());
				owner.getCardAdapter().addItems(itemList, result.isHasMore());
				owner.getCardAdapter().notifyDataSetAddedAtTail();
				// The page count grows only on a non-empty page; for example, 0 becomes 1 after
				// the first filled result.
				owner.setPageCount(owner.getPageCount() + 1);
				// Stored on the fragment with the same isHasMore value used for the loader.
				owner.moreEnabled = result.isHasMore();

				owner.hideLoading();
			}
		}
	}

	@Override
	public void onError(ErrorType error) {
		if (owner.getListView() != null) {
			// The loader is disabled before the error is shown so scrolling does not retry.
			owner.getListView().setMoreItemsLoader(false);
		}
		owner.showError(error);
	}
}
