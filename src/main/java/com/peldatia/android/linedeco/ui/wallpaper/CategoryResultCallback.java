/*
 * Applies a category list response to CategoryTabFragment: it turns the load-more loader on or
 * off, fills the hot and main adapters, records whether more pages exist, and sends errors to the
 * fragment's error display.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCategory;
import com.peldatia.android.linedeco.bean.serverapi.BaseCategoryList;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

class CategoryResultCallback implements ResultCallback<BaseCategoryList> {

	final CategoryTabFragment owner;

	CategoryResultCallback(CategoryTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(BaseCategoryList result) {
		// A null response hides the state view and disables further loading; no adapter is
		// touched.
		if (result == null) {
			owner.hideState();
			if (owner.getListView() != null) {
				owner.getListView().setMoreItemsLoader(false);
			}
			return;
		}

		List<BaseCategory> list = result.getList();

		// An empty main list is handled like a null response, so any hot list in the same response
		// is never applied.
		if (CollectionUtils.isEmpty(list)) {
			owner.hideState();
			if (owner.getListView() != null) {
				owner.getListView().setMoreItemsLoader(false);
			}
		} else {

			if (owner.getListView() != null) {
				owner.getListView().setMoreItemsLoader(result.hasMore());
			} else {
				AppLog.debug(owner.tag, "getListView() == NULL");
			}

			List<BaseCategory> hotList = result.getHotList();
			// The hot adapter gets a full refresh, and the header margin is reapplied because the
			// header content changed.
			if (hotList != null && !hotList.isEmpty()) {
				owner.hotAdapter.addItems(hotList, false);
				owner.hotAdapter.notifyDataSetChanged();

				if (owner.getListView() != null) {
					owner.getListView().applyLastHeaderMargin();
				}
			}

			// The main list is appended and only the tail is announced as new; hasMore is then
			// copied to the fragment for later checks.
			owner.listAdapter.addItems(list, result.hasMore());
			owner.listAdapter.notifyDataSetAddedAtTail();
			owner.hasMore = result.hasMore();

			// Loading is hidden only on this non-empty path; the null and empty paths call
			// hideState instead.
			owner.hideLoading();
		}

	}

	@Override
	public void onError(ErrorType error) {
		owner.showError(error);
	}
}
