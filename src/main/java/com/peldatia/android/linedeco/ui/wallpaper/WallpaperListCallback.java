/*
 * Applies the result of a wallpaper page request to its WallpaperListFragment, updating the
 * fragment's hasMore, page and loading fields. A null or empty page ends paging and shows the
 * empty view. A non-empty page is appended to the adapter and shown, and the first page also
 * selects position 0 and may set the title.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class WallpaperListCallback implements ResultCallback<BaseWallpaperList> {

    final WallpaperListFragment fragment;

    WallpaperListCallback(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * hasMore becomes false, so loadNextPage sends no further requests. loading is not reset here.
     */
    private void finishLoading() {
        fragment.hasMore = false;
        fragment.showEmpty();
    }

    @Override
    public void onResult(BaseWallpaperList resultValue) {
        if (resultValue == null) {
            finishLoading();
        } else {
            List<BaseWallpaper> wallpaperList = resultValue.getList();
            if (CollectionUtils.isEmpty(wallpaperList)) {
                finishLoading();
            } else {
                fragment.hasMore = resultValue.hasMore();
                LinearCardAdapter<BaseWallpaper> adapter = fragment.getListAdapter();
                adapter.addItems(wallpaperList, resultValue.hasMore());
                fragment.getListAdapter().notifyDataSetChanged();

                // page is still 1 only for the first successful result, because it is incremented
                // below after every non-empty page.
                if (fragment.page == 1) {
                    fragment.onPositionSelected(0);

                    fragment.updateTitle(resultValue);
                }

                fragment.showContent();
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
