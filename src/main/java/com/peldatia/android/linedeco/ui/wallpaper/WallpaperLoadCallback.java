/*
 * Receives the wallpaper fetched for the fragment and then does one of three things: it finishes
 * the activity, shows a not-on-sale error, or installs the wallpaper and joins the refreshCount
 * countdown that gates loadContent. Both callbacks do nothing when FragmentUtils reports the
 * fragment invalid for its activity; the install path and onError set the loading flag.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.api.TagAction;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.ShareDialogs;

class WallpaperLoadCallback implements ResultCallback<BaseWallpaper> {
    final WallpaperDetailFragment fragment;

    WallpaperLoadCallback(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void onResult(BaseWallpaper baseWallpaper) {
        if (FragmentUtils.isFragmentValid(this.fragment.getActivity(), this.fragment)) {
            // A null wallpaper or a sequence of 0 or less closes the whole activity instead of
            // showing an error.
            if (baseWallpaper == null || baseWallpaper.getWallpaperSeq() <= 0) {
                this.fragment.getActivity().finish();
                return;
            }
            // When isPastFreeAllowed is true, the wallpaper is not installed and refreshCount is
            // left unchanged, so loadContent is not triggered from here.
            if (ShareDialogs.isPastFreeAllowed(baseWallpaper, this.fragment.shouldCheckUpdate())) {
                this.fragment.loadingView.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
            } else {
                this.fragment.wallpaper = baseWallpaper;
                ListType cacheType = this.fragment.getCacheType();
                // Only wallpapers opened from a tab list take over the fragment's tabSeq.
                if (cacheType != null && cacheType.equals(ListType.TAB_LIST)) {
                    this.fragment.wallpaper.setTabSeq(this.fragment.tabSeq);
                }
                this.fragment.shareManager = new ShareBeltHelper(this.fragment.getActivity(), this.fragment.wallpaper, ShareType.WALLPAPER);
                this.fragment.titleView.setText(baseWallpaper.getDisplayName());
                this.fragment.wallpaper.setThemeDownloaded();
                // The countdown is shared with the campaign and item-state callbacks: with a count
                // of 2, this call leaves 1, and the next completed load reaches 0 and starts
                // loadContent.
                this.fragment.refreshCount--;
                if (this.fragment.refreshCount <= 0) {
                    this.fragment.loadContent();
                }
                this.fragment.loading = true;
                ApiManager.submitAsyncList(TagAction.VIEW, this.fragment.wallpaper.getTags());
                // Paid wallpapers not yet purchased are also passed to postIntPairAlt with the
                // deco type number and the wallpaper sequence.
                if (this.fragment.wallpaper.getPriceType() == DecoPriceType.PAID && !this.fragment.wallpaper.isPurchased()) {
                    ApiManager.postIntPairAlt(this.fragment.wallpaper.getDecoType().getTypeNo(), this.fragment.wallpaper.getWallpaperSeq());
                }
                // Sharing is enabled only when the wallpaper is not past-free.
                boolean shareEnabled = !baseWallpaper.isPastFree();
                this.fragment.setShareEnabled(shareEnabled);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (FragmentUtils.isFragmentValid(this.fragment.getActivity(), this.fragment)) {
            if (this.fragment.loadingView != null) {
                this.fragment.loadingView.setErrorStateWithDeco(EmptyViewState.ERROR, errorType, DecoType.WALLPAPER);
            }
            this.fragment.loading = true;
        }
    }
}
