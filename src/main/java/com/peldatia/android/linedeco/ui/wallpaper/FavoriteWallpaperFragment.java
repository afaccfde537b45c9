/*
 * Lists the user's liked wallpapers on top of WallpaperListFragment and replaces only the
 * empty-state message. After the activity is created, it hooks a FavoriteWallpaperClickListener
 * onto the list adapter. A click then reaches openDetail, which stores a one-wallpaper seq list in
 * ApiCacheManager before launching WallpaperDetailActivity against that entry.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;

public class FavoriteWallpaperFragment extends WallpaperListFragment  {
    @Override
    public DecoListType computeRestorePosition() {
        return DecoListType.FAVORITE;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is set only when super has left an adapter in place. The cast requires a
        // LinearCardAdapter.
        if (null != getListAdapter()) {
            ((LinearCardAdapter) getListAdapter()).setOnCardItemClickListener(new FavoriteWallpaperClickListener(this));
        }
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup parent) {
        EmptyViewController stateView = super.createStateView(parent);
        stateView.setEmptyMessage(getString(R.string.android_my_deco_no_liked_wallpapers));
        return stateView;
    }

    void openDetail(BaseWallpaper wallpaper) {

        // A single entry at index 0 holds the clicked seq. For example, seq 77 becomes {0 -> 77},
        // and index 0 is then marked as selected.
        SparseIntArray seqs = new SparseIntArray();
        seqs.put(0, wallpaper.getWallpaperSeq());

        String key = ApiCacheManager.cacheKey(wallpaper.getWallpaperSeq(), ListType.HAS_ONE_ITEM);
        ApiCacheManager.putSeqList(key, seqs, false, 0);
        ApiCacheManager.setSelectedSeq(key, 0);

        // The cache is filled first, keyed by the same seq and HAS_ONE_ITEM that the extras carry,
        // and only then is the activity started.
        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createCacheArguments(wallpaper.getWallpaperSeq(), ListType.HAS_ONE_ITEM, -1, false));
        startActivity(intent);
    }
}
