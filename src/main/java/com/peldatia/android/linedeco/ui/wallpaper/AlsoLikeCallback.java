/*
 * Shows a "you may also like" row in the wallpaper detail view once the fragment's also-like
 * request answers. The callback takes the first returned cell's sub-items and passes them to the
 * fragment's detailView. It then attaches an AlsoLikeScrollListener so the brick list scrolls with
 * that layout. Errors leave the view untouched.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseNonPagingList;

import java.util.List;

class AlsoLikeCallback implements ResultCallback<BaseNonPagingList> {
    final WallpaperDetailFragment fragment;

    AlsoLikeCallback(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseNonPagingList result) {
        List<BaseCell> items = result.getNonPagingList();
        // An empty or missing top-level list means nothing to show, so the row is left hidden.
        if (items == null || items.size() == 0) {
            return;
        }

        // Only the first cell is used, and its sub-items are the actual entries. For example,
        // [cellA{sub:[w1,w2]}, cellB] shows w1 and w2.
        items = items.get(0).getSubItems();
        if (items == null || items.size() == 0) {
            return;
        }

        fragment.detailView.setAlsoLikeItemList(items);
        fragment.detailView.setAlsoLike(items);
        fragment.detailView.observeAlsoLikeLayout(new AlsoLikeScrollListener(this));
    }

    @Override
    public void onError(ErrorType errorType) {
        //do nothing
    }
}
