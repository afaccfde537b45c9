/*
 * Applies the favorites count response to FavoritesTabFragment. A fragment that is still valid
 * gets its four tabs added, the initial tab chosen from the per-type counts, and then shows
 * content. An upload-not-complete code or an error shows the error state instead. Every path
 * except a REAUTHORIZE error clears isLoading; that one hands off to the login flow.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCountResult;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.FragmentUtils;

class UserDataCountCallback implements ResultCallback<BaseUserDataCount> {
    final FavoritesTabFragment fragment;

    UserDataCountCallback(FavoritesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseUserDataCount result) {
        // A fragment that is no longer valid cannot add tabs, so the result is dropped. isLoading
        // is still cleared, so a later load is not blocked.
        if (!FragmentUtils.isFragmentValid(fragment.getActivity(), fragment)) {
            fragment.isLoading = false;
            return;
        }

        // A response whose code matches USER_DATA_UPLOAD_NOT_COMPLETE builds no tabs and shows
        // that error type, so the user retries with the error button.
        if (result.getCode() == ErrorType.USER_DATA_UPLOAD_NOT_COMPLETE.getTypeNo()) {
            fragment.stateView.setErrorState(EmptyViewState.ERROR, ErrorType.USER_DATA_UPLOAD_NOT_COMPLETE);
            fragment.isLoading = false;
            return;
        }

        BaseUserDataCountResult favorite = result.getFavorite();
        int theme = 0;
        int icon = 0;
        int wallpaper = 0;
        int widget = 0;

        // A missing favorite block counts as all zeros, so selectTab falls back to the wallpaper
        // tab at position 0.
        if (favorite != null) {
            theme = favorite.getTheme();
            icon = favorite.getIcon();
            wallpaper = favorite.getWallpaper();
            widget = favorite.getWidgetPack();
        }

        // The widget count only goes to selectTab; addTabs adds all four tabs whatever the counts.
        fragment.addTabs(theme, icon, wallpaper);
        fragment.selectTab(theme, icon, wallpaper, widget);

        fragment.stateView.setState(EmptyViewState.CONTENT);
        fragment.isLoading = false;

    }

    @Override
    public void onError(ErrorType errorType) {
        // The session handler runs the login flow, and FavoritesReauthorizeCallback repeats the count load
        // on success.
        if (errorType == ErrorType.REAUTHORIZE) {
            SessionManager.handleError(errorType, fragment.getActivity(), new FavoritesReauthorizeCallback(this));
            return;
        }

        fragment.stateView.setErrorState(EmptyViewState.ERROR, errorType);
        fragment.isLoading = false;
    }
}
