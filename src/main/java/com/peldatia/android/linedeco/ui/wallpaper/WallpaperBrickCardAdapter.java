/*
 * Card adapter for wallpapers related to the fragment's wallpaperSeq, fetched one page per
 * request. requestData asks ApiManager for the current page, CellListLoadCallback later advances
 * page and stores hasMore, and WallpaperGroupClickListener reads both back through the getters
 * when seeding the cache.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

class WallpaperBrickCardAdapter extends TabItemBrickCardAdapter {
    final WallpaperDetailFragment fragment;
    /**
     * Paging starts at 1.
     */
    int page = 1;
    private final ResultCallback<BaseCellList> pageCallback = new CellListLoadCallback(this);
    boolean hasMore = false;

    public WallpaperBrickCardAdapter(WallpaperDetailFragment wallpaperDetailFragment) {
        super(DecoType.WALLPAPER, false);
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void requestData() {
        ApiManager.fetchCellList(this.fragment.wallpaperSeq, this.page, this.pageCallback);
    }

    public int getPage() {
        return this.page;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}
