/*
 * Passes collection detail results to WallpaperTagAdapter.appendDetail and, on error, turns off
 * the load-more loader before showing the error on the tag activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;

class TagDetailCallback implements ResultCallback<BaseCollectionDetail> {
	final WallpaperTagAdapter owner;

	TagDetailCallback(WallpaperTagAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(BaseCollectionDetail result) {
		owner.appendDetail(result);
	}

	@Override
	public void onError(ErrorType error) {
		if (owner.activity.getBrickListView() != null) {
			// The loader is disabled only when the list view exists.
			owner.activity.getBrickListView().setMoreItemsLoader(false);
		}
		owner.activity.showError(error);
	}
}
