/*
 * Passes cell list results from a category tag request to CategoryTagAdapter.appendList and turns
 * errors into an error display on the activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;

class CategoryTagCallback implements ResultCallback<BaseCellList> {
	final CategoryTagAdapter owner;

	CategoryTagCallback(CategoryTagAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(BaseCellList result) {
		owner.appendList(result);
	}

	@Override
	public void onError(ErrorType error) {
		if (owner.categoryActivity.getBrickListView() != null) {
			// The loader is turned off before the error is shown so scrolling does not retry the
			// failed request.
			owner.categoryActivity.getBrickListView().setMoreItemsLoader(false);
		}
		owner.categoryActivity.showError(error);
	}
}
