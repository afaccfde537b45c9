/*
 * Shows the user's downloaded wallpapers through the WallpaperListFragment list machinery, using a
 * counted-list layout and its own empty-state message. Once the activity exists, it attaches a
 * DownloadedWallpaperClickListener to the list adapter, and that listener calls back into
 * openDetail. openDetail writes a one-item seq list into ApiCacheManager and only then starts
 * WallpaperDetailActivity, with extras that point at that same cache entry.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;

public class DownloadedWallpaperFragment extends WallpaperListFragment {


    @Override
    public View inflateListLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_with_count, container, false);
    }

    @Override
    public DecoListType computeRestorePosition() {
        return DecoListType.DOWNLOAD;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after super.onActivityCreated. The listener is attached only when an adapter
        // exists, and the cast throws ClassCastException if that adapter is not a
        // LinearCardAdapter.
        if (null != getListAdapter()) {
            ((LinearCardAdapter) getListAdapter()).setOnCardItemClickListener(new DownloadedWallpaperClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected EmptyViewController createStateView(ViewGroup parent) {
        EmptyViewController stateView = super.createStateView(parent);
        stateView.setEmptyMessage(getString(R.string.android_my_deco_no_downloaded_wallpapers));
        return stateView;
    }

    void openDetail(BaseWallpaper wallpaper) {

        // Index 0 maps to the clicked seq, so the cached list holds exactly this wallpaper. For
        // example, seq 501 gives {0 -> 501}, and setSelectedSeq(key, 0) then selects that single
        // entry.
        SparseIntArray seqs = new SparseIntArray();
        seqs.put(0, wallpaper.getWallpaperSeq());

        String key = ApiCacheManager.cacheKey(wallpaper.getWallpaperSeq(), ListType.HAS_ONE_ITEM);
        ApiCacheManager.putSeqList(key, seqs, false, 0);
        ApiCacheManager.setSelectedSeq(key, 0);

        // The cache entry is written before startActivity, under the key built from the same seq
        // and HAS_ONE_ITEM that createCacheArguments puts in the extras.
        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createCacheArguments(wallpaper.getWallpaperSeq(), ListType.HAS_ONE_ITEM, -1, false));
        startActivity(intent);
    }
}
