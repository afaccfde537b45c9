/*
 * Receives each page of icons for a BaseIconListFragment and updates the fragment's shared paging
 * state: page, loading and hasMore.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

class IconListCallback implements ResultCallback<BaseIconList> {
	final BaseIconListFragment fragment;

	IconListCallback(BaseIconListFragment fragment) {
		this.fragment = fragment;
	}

	private void markNoMore() {
		fragment.hasMore = false;
		fragment.showEmpty();
	}

	@Override
	public void onResult(BaseIconList resultValue) {
		// A null reply or an empty list, on any page, ends paging and calls showEmpty.
		if (resultValue == null) {
			markNoMore();
		} else {
			List<BaseIcon> items = resultValue.getList();
			if (CollectionUtils.isEmpty(items)) {
				markNoMore();
			} else {
				// Example: page 1 brings items with hasMore true, so page becomes 2 and loading
				// clears, and the next onNearEnd requests page 2.
				fragment.hasMore = resultValue.hasMore();
				fragment.getListAdapter().addItems(items, resultValue.hasMore());
				fragment.getListAdapter().notifyDataSetChanged();
				// Only the first page triggers onPositionSelected.
				if (fragment.page==1) {
					fragment.onPositionSelected(View.VISIBLE);
				}
				fragment.showContent();
				fragment.page++;
				fragment.loading = false;
			}
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		AppLog.debug(getClass().getSimpleName(), "ErrorType=" + errorType);
		// loading stays true here, which is why RetryClickListener clears it before loading again.
		fragment.showError(errorType);
	}
}
