/*
 * Turns one page of the used-icon history into list rows on IconUseHistoryFragment. A null or
 * empty page shows the empty view and stops paging. Otherwise the page counter advances,
 * hasMoreItems follows the server, and each non-null icon is paired with its linked app info and
 * appended to iconItems before the adapter is refreshed. isLoadingMore is cleared at the end, so
 * onNearEnd can request the next page.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.ItemIconInfoMappedApp;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.util.FragmentUtils;

import java.util.List;

class IconListCallback implements ResultCallback<BaseIconList> {
	final IconUseHistoryFragment fragment;

	IconListCallback(IconUseHistoryFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Setting hasMoreItems to false makes loadNextPage ignore further scroll and reload requests
	 * until resetState sets it back to true.
	 */
	private void finishLoading() {
		fragment.showEmpty();
		fragment.hasMoreItems = false;
	}

	@Override
	public void onError(ErrorType errorType) {
		fragment.showError(errorType);
	}

	@Override
	public void onResult(BaseIconList result) {
		if (result == null) {
			finishLoading();
			return;
		}

		List<BaseIcon> items = result.getList();
		if (items == null || items.isEmpty()) {
			finishLoading();
			return;
		}

		// pageNo and hasMoreItems are updated before the validity check, so they reflect the
		// fetched page even when its rows are dropped below.
		fragment.pageNo++;
		fragment.hasMoreItems = result.hasMore();

		// If FragmentUtils.isFragmentValid rejects the fragment, the rows are discarded and only
		// isLoadingMore is reset, because getString and the adapter below need an attached
		// fragment.
		if (!FragmentUtils.isFragmentValid(fragment.getActivity(), fragment)) {
			fragment.isLoadingMore = false;
			return;
		}

		String emptyAppName = fragment.getString(R.string.android_deco_pack_tab_to_assign);
        for (BaseIcon item : items) {
            if (item != null) {
                ItemAppInfo mappedAppInfo = IconPackageBO.getLinkedAppInfo(item);
                // A row whose mapped app is not installed is labelled with the icon's stored name
                // instead.
                if (!mappedAppInfo.isInstalled()) {
                    mappedAppInfo.setAppName(item.getUsedIconName());
                }
                // Rows are appended, so iconItems grows page by page and is only emptied by
                // resetState.
                fragment.iconItems.add(new ItemIconInfoMappedApp(item, mappedAppInfo, emptyAppName));
            }
        }
        fragment.getListAdapter().notifyDataSetChanged();
		fragment.showContent();
		fragment.isLoadingMore = false;
	}
}
