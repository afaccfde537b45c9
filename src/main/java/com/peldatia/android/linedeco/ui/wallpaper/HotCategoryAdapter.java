/*
 * Category card adapter whose data requests fetch the full category list into the owning
 * fragment's shared result callback.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiManager;

class HotCategoryAdapter extends CategoryCardAdapter {

	final CategoryTabFragment owner;

	HotCategoryAdapter(CategoryTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void requestData() {
		// Sets the static flag that lets later tab selections call refreshList, then shows loading
		// before the fetch.
		CategoryTabFragment.reloadRequested = true;
		owner.showLoading();
		ApiManager.fetchCategoryList(owner.categoryCallback);
	}
}
