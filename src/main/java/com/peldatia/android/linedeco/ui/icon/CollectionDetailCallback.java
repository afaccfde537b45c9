/*
 * Turns one page of a collection-detail response into icons for CollectionIconFragment. The first
 * page also sets the title, adds the header once, sets dividers and creates the adapter with the
 * server's column count. Every non-empty page is then appended, hasMore is taken from the
 * response, page advances and loading clears. A null or empty page shows the empty view and stops
 * paging.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.newcard.adapter.CollectionCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.FragmentUtils;

import java.util.List;

class CollectionDetailCallback implements ResultCallback<BaseCollectionDetail> {

	final CollectionIconFragment fragment;

	CollectionDetailCallback(CollectionIconFragment fragment) {
		this.fragment = fragment;
	}

	private void showEmpty() {
		fragment.hasMore = false;
		fragment.showEmpty();
	}

	@Override
	public void onResult(BaseCollectionDetail result) {
		if (result == null) {
			showEmpty();
		} else {
			List<BaseCell> items = result.getPagingList();

			if (CollectionUtils.isEmpty(items)) {
				showEmpty();
			} else {
				int columnCount = result.getColumnCount();

				// A column count of 0 from the server falls back to 3 columns.
				if (columnCount == 0) {
					columnCount = 3;
				}

				// resetState sets page back to 1 but leaves headerAdded alone, so a reload of page
				// 1 does not add a second header to the same list.
				if (fragment.page == 1) {
					fragment.updateTitle(result.getTitle());

					if (FragmentUtils.isFragmentValid(fragment.getActivity(), fragment)) {
						if (!fragment.headerAdded) {
							fragment.addHeader(result, 0, 0);
							fragment.headerAdded = true;
						}

						fragment.setDividers(fragment.dividerColor, fragment.dividerHeight, true, false);
					}

					// createAdapter runs even when the fragment is not valid, and it replaces any
					// adapter already set.
					fragment.createAdapter(columnCount);
				}

				fragment.hasMore = result.hasMore();
				CollectionCardAdapter<BaseIcon> adapter = fragment.getListAdapter();
				adapter.addItems(fragment.convertToIcons(items), fragment.hasMore);
				fragment.showContent();
				// Example: page 1 arrives with hasMore true, so page becomes 2 and loading clears;
				// the next computeRestorePosition then asks for page 2.
				fragment.page++;
				fragment.loading = false;
			}
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		fragment.showError(errorType);
	}
}
