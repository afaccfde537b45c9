/*
 * Handles the main tab list response. It switches the empty view to content, stores the list on
 * the activity and builds and refreshes the tabs. It then seeds badge state from the list, redraws
 * tab badges, may prompt for data upload, and registers push.
 */
package com.peldatia.android.linedeco.ui.main;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.DataUploadManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.badge.TabBadgeUpdater;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.push.PushManager;

class MainTabListCallback implements ResultCallback<BaseTabList> {

    final MainActivity activity;

    MainTabListCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseTabList result) {

        if (activity.emptyView != null) {
            activity.emptyView.setState(EmptyViewState.CONTENT);
        }

        // Stored before initTabHost and refreshTabs run, so both calls see the new list.
        activity.tabList = result;

        activity.initTabHost();
        activity.refreshTabs();

        BadgeStatus.getBadge().initMoreAndBottomTabInfo(result);

        BadgeStatus.getBadge().initSubTabInfo(result);
        TabBadgeUpdater.updateTabBadges(activity.tabHost, TabTagQueue.obtain(), R.id.tim_imageView_new, false);
        if (DataUploadManager.needsUpload()) {
            activity.showUploadDialog();
        }

        // Push registers when Play Services are available, and also when they are reported
        // unusable; only the case of available-but-not-usable is skipped.
        if (PushManager.isPlayServicesAvailable() || !PushManager.isPlayServicesUsable()) {
            activity.registerPush();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Errors show the error state with the given type instead of the tabs.
        activity.emptyView.setErrorState(EmptyViewState.ERROR, errorType);
    }
}
