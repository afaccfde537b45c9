/*
 * Card list that lets the user pick a wallpaper for its host activity. A group click runs
 * WallpaperPickListGroupClickListener, then fetchWallpaperBySeq, then ApiManager.fetchDecoById.
 * The result goes through WallpaperSelectCallback to applyWallpaper, which downloads the
 * wallpaper. WallpaperPickDownloadCallback then hands the gallery path to the activity through
 * OnWallpaperPickedListener. The list source comes from the "deco_list_type" argument.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.app.Activity;
import android.os.Bundle;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * 카드버전
 */
public class WallpaperPickListFragment extends BaseTabItemFragment {

    /**
     * The base class receives this listener through computeScrollTarget.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> cardGroupClickListener = new WallpaperPickListGroupClickListener(this);

    OnWallpaperPickedListener listener;

    @Override protected DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }

    @Override protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return this.cardGroupClickListener;
    }

    @Override protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        // Returns null, so this fragment supplies no item click listener; only group clicks act.
        return null;
    }

    @Override protected void setScrollY(int targetIndex) {
        // The type comes from the argument set by newInstance; a missing argument reads as 0.
        DecoListType decoListType = DecoListType.find(getArgInt("deco_list_type"));
        // Only the two launcher list types fetch cells for targetIndex; any other type fetches
        // nothing.
        switch (decoListType) {
            case TOP_FREE_FOR_LAUNCHER:
                ApiManager.fetchCellsByIndex(targetIndex, resultCallback);
                break;
            case NEW_FREE_FOR_LAUNCHER:
                ApiManager.fetchCellsByIndexAlt(targetIndex, resultCallback);
                break;
            default:
                break;
        }
    }

    void fetchWallpaperBySeq(BaseCell cellData, int position) {
        // position is not sent; only the cell's item sequence is.
        ApiManager.fetchDecoById(DecoType.WALLPAPER, cellData.getItemSeq(), new WallpaperSelectCallback(this));
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnWallpaperPickedListener; otherwise attaching
            // fails with a ClassCastException that names the activity.
            this.listener = (OnWallpaperPickedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnWallpaperPickedListener");
        }
    }

    void applyWallpaper(final BaseWallpaper wallpaper) {
        AppLog.debug("baseWallpaper:", wallpaper.getDownloadUrl());
        WallpaperDownloader.downloadWallpaper(getActivity(), wallpaper, new WallpaperPickDownloadCallback(this, wallpaper));
    }

    private int getArgInt(String key) {
        // Returns 0 when there are no arguments or the key is absent.
        return this.getArguments() != null ? this.getArguments().getInt(key, 0) : 0;
    }

    /**
     * Returns only the argument bundle; the caller sets it on the fragment.
     */
    public static Bundle newInstance(int decoListType) {
        Bundle args = new Bundle();
        args.putInt("deco_list_type", decoListType);
        return args;
    }
}
