/*
 * Handles the server reply to the CPI_INSTALL post that AppRecommendService sends after an
 * install. Code 0 removes the campaign and queues updateAsync for the store record. If the list's
 * expiry lies before the post, it also resets and refetches the list. Other codes show a retry
 * toast, and errors are ignored.
 */
package com.peldatia.android.linedeco.recommend;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.util.ToastHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class ServiceInstallCallback implements ResultCallback<BaseResponse> {

    final AppRecommendService service;
    final long startTime;
    final String packageName;

    ServiceInstallCallback(AppRecommendService appRecommendService, long nowTime) {
        service = appRecommendService;
        startTime = nowTime;
        // Read at construction, on the service's worker thread, before the service handles another
        // intent.
        packageName = appRecommendService.packageName;
    }

    @Override
    public void onResult(BaseResponse response) {
        AppLog.debug("AppRecommendService","onHandleIntent() : packageName : CPI_INSTALL : onResult()");
        if (response.getCode() != 0) {
            ToastHelper.showBottomToast(LineDecoApplication.getAppContext(), LineDecoApplication.getAppContext().getString(R.string.android_error_try_again), 58, 270);
        } else {
            // Uses the service's packageName as it was when the install was handled.
            AppRecommendManager.removeCampaign(packageName);
            AppRecommendManager.store.updateAsync("packageName", packageName);
            // startTime is the now taken in onHandleIntent; an expiry of 0 after a reset is always
            // earlier, so a refetch follows.
            if (PreferenceHelper.getRecommendCampaignListExpireTime() < startTime) {
                AppRecommendManager.reset();
                AppRecommendManager.refreshCampaigns();
            }
        }
    }
    @Override
    public void onError(ErrorType type) {
    }
}
