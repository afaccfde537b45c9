/*
 * Handles the server reply to a CPI install campaign ticket on the theme detail screen. A nonzero
 * response code or a request error shows a toast and rebinds the theme. Success marks the item
 * purchased, switches the screen to normal mode and refreshes the header. It also drops the
 * campaign from the recommendation lists, reloads campaigns if their list has expired, and applies
 * the theme when finishOnSuccess is true.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.deco.DecoListenerRegistry;
import com.peldatia.android.linedeco.ui.deco.EventCompleteMode;
import com.peldatia.android.linedeco.util.ToastHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CpiInstallCallback implements ResultCallback<BaseResponse> {

    final ThemeDetailActivity activity;

    final boolean finishOnSuccess;

    CpiInstallCallback(ThemeDetailActivity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        AppLog.debug(DecoDetailActivity.TAG, "onHandleIntent() : packageName : CPI_INSTALL : onResult()");
        // Code 0 is the only success, and any other code is handled like a failed request.
        if (baseResponse.getCode() != 0) {
            ToastHelper.showCustomToast(activity, activity.getString(R.string.android_error_try_again), 58, 270);
            activity.bindTheme();
        } else {
            activity.getDeco().setPurchased(true);
            activity.mode = EventCompleteMode.NORMAL;
            if (activity.headerView != null) {
                activity.headerView.setIsRecommendAppDownload(true);
                activity.headerView.updateButtons(activity.theme, activity.campaign, false);
                activity.headerView.bindDetail(activity.theme, activity.campaign, false);

                // Listeners are notified only when a header view exists.
                DecoListenerRegistry.notifyListeners(activity.theme);
            }

            //promotion remove
            AppRecommendManager.removeCampaign(activity.campaign.getPackageName());
            // The campaign is removed through removeCampaign and also from the store, both matched
            // by the campaign's package name.
            AppRecommendManager.store.updateAsync("packageName", activity.campaign.getPackageName());

            long current = System.currentTimeMillis();

            // When the stored expiry time is earlier than the current time, the campaign list is
            // reset and fetched again.
            if (PreferenceHelper.getRecommendCampaignListExpireTime() < current) {
                AppRecommendManager.reset();
                AppRecommendManager.refreshCampaigns();
            }
            if (finishOnSuccess) {
                activity.applyTheme();
            }

        }

    }

    @Override
    public void onError(ErrorType errorType) {
        AppLog.debug(DecoDetailActivity.TAG, "onHandleIntent() : packageName : CPI_INSTALL : onResult().Error");
        // A type number of 500 gets the generic retry message, and every other error gets the
        // offerwall error message.
        if (errorType.getTypeNo() == 500) {
            ToastHelper.showCustomToast(activity, activity.getString(R.string.android_error_try_again), 58, 270);
        } else {
            ToastHelper.showCustomToast(activity, activity.getString(R.string.android_offerwall_potential_error), 58, 270);
        }
        activity.bindTheme();
    }
}
