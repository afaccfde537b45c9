/*
 * Applies the per-user state of a wallpaper fetched from the server (purchased, theme downloaded,
 * app recommend and downloaded flags) to the fragment, then joins the shared refreshCount
 * countdown that gates loadContent. Both callbacks drop the result when FragmentUtils reports the
 * fragment invalid for its activity, and both set the fragment's loading flag after acting.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.FragmentUtils;

class ItemStateLoadCallback implements ResultCallback<BaseItemState> {
    final WallpaperDetailFragment fragment;
    final BaseWallpaper wallpaper;

    ItemStateLoadCallback(WallpaperDetailFragment wallpaperDetailFragment, BaseWallpaper baseWallpaper) {
        this.fragment = wallpaperDetailFragment;
        this.wallpaper = baseWallpaper;
    }

    @Override
    public void onResult(BaseItemState baseItemState) {
        if (FragmentUtils.isFragmentValid(this.fragment.getActivity(), this.fragment)) {
            if (this.fragment.loadingView != null) {
                this.fragment.loadingView.setState(EmptyViewState.CONTENT);
            }
            // A null state still completes the load: the wallpaper keeps its existing flags but is
            // installed, titled and counted down like a real result.
            if (baseItemState != null) {
                this.wallpaper.setPurchased(baseItemState.isPurchased());
                this.wallpaper.setThemeDownloaded(baseItemState.isThemeDownloaded());
                this.wallpaper.setAppRecommend(baseItemState.isAppRecommend());
                this.wallpaper.setDownloaded(baseItemState.isDownloaded());
            }
            this.fragment.wallpaper = this.wallpaper;
            // Once the server state is applied, the wallpaper is marked as no longer cached data
            // and the share helper is rebuilt around it.
            this.fragment.wallpaper.setCachedData(false);
            this.fragment.titleView.setText(this.fragment.wallpaper.getDisplayName());
            this.fragment.shareManager = new ShareBeltHelper(this.fragment.getActivity(), this.fragment.wallpaper, ShareType.WALLPAPER);
            this.fragment.refreshCount--;
            if (this.fragment.refreshCount <= 0) {
                this.fragment.loadContent();
            }
            // Clears the need-refresh flag that ApiCacheManager keeps for this deco sequence after
            // the state has been applied.
            ApiCacheManager.setWallpaperNeedRefresh(this.fragment.wallpaper.getDecoSeq(), false);
            this.fragment.loading = true;
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (FragmentUtils.isFragmentValid(this.fragment.getActivity(), this.fragment)) {
            if (this.fragment.loadingView != null) {
                // The error is shown over the CONTENT state rather than the ERROR state.
                this.fragment.loadingView.setErrorState(EmptyViewState.CONTENT, errorType);
            }
            this.fragment.loading = true;
        }
    }
}
