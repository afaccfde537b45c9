/*
 * Routes the results of paged collection-detail requests. A result goes to the adapter's
 * appendDetailItems. An error stops the list's more-items loader and shows the error on the
 * activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;

class AdapterDetailCallback implements ResultCallback<BaseCollectionDetail> {

    final WallpaperCollectionAdapter adapter;

    AdapterDetailCallback(WallpaperCollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseCollectionDetail detail) {
        adapter.appendDetailItems(detail);
    }

    @Override
    public void onError(ErrorType errorType) {
        // Turns off the more-items loader; hasMore, page and offset keep their values.
        if (adapter.activity.getBrickListView() != null)
            adapter.activity.getBrickListView().setMoreItemsLoader(false);
        // showError runs even when the list view is null, so an error is still reported after the
        // list is gone.
        adapter.activity.showError(errorType);
    }
}
