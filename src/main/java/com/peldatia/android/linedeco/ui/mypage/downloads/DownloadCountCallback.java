/*
 * Handles the result of the downloads count request for DownloadsTabFragment and turns it into
 * tabs, a selected tab and a view state. Each path that ends the request here clears the
 * fragment's loading flag. A REAUTHORIZE error goes to SessionManager with a ReauthorizeCallback,
 * which asks the fragment to fetch the counts again after a successful login. Any other error
 * shows the error state.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCountResult;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.FragmentUtils;

class DownloadCountCallback implements ResultCallback<BaseUserDataCount> {
    final DownloadsTabFragment fragment;

    DownloadCountCallback(DownloadsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseUserDataCount baseUserDataCount) {
        // If the fragment has finished or been replaced, the result is dropped and no views are
        // touched. Loading is still cleared so a later loadDownloads call can start.
        if (!FragmentUtils.isFragmentValid(fragment.getActivity(), fragment)) {
            // fragement is already finished or replaced. It's just discarded.
            fragment.loading = false;
            return;
        }

        // When the server code equals USER_DATA_UPLOAD_NOT_COMPLETE, the error view is shown
        // instead of tabs and the rest of the result is ignored.
        if(baseUserDataCount.getCode() == ErrorType.USER_DATA_UPLOAD_NOT_COMPLETE.getTypeNo()) {
            fragment.stateManager.setErrorState(EmptyViewState.ERROR, ErrorType.USER_DATA_UPLOAD_NOT_COMPLETE);
            fragment.loading = false;
            return;
        }

        // The counts stay zero when the response has no download block, so selectTabWithCounts
        // falls back to the first tab.
        int themeCount = 0;
        int iconCount = 0;
        int wallpaperCount = 0;
        int widgetPackCount = 0;

        final BaseUserDataCountResult download = baseUserDataCount.getDownload();
        if (download != null) {
            themeCount = download.getTheme();
            iconCount = download.getIcon();
            wallpaperCount = download.getWallpaper();
            widgetPackCount = download.getWidgetPack();
        }

        // The tabs must exist before selectTabWithCounts sets a position, and setupTabs adds four
        // tabs each time it runs.
        fragment.setupTabs();
        fragment.selectTabWithCounts(themeCount, iconCount, wallpaperCount, widgetPackCount);
        fragment.stateManager.setState(EmptyViewState.CONTENT);
        fragment.loading = false;
    }

    @Override
    public void onError(ErrorType errorType) {
        // On the reauthorize path loading stays true, because the request continues through
        // ReauthorizeCallback.
        if(errorType == ErrorType.REAUTHORIZE) {
            SessionManager.handleError(errorType, fragment.getActivity(), new ReauthorizeCallback(this));
        } else {
            fragment.stateManager.setErrorState(EmptyViewState.ERROR, errorType);
            fragment.loading = false;
        }
    }
}
