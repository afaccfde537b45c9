/*
 * Handles the server reply to the campaign post from launchAppWithCampaign. A nonzero code shows a
 * retry toast, and errors are ignored. Code 0 removes the campaign from memory and queues
 * updateAsync for its store record. If the list had expired before the post, everything is reset
 * and a fresh list is fetched.
 */
package com.peldatia.android.linedeco.recommend;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.util.ToastHelper;

final class PackageInstallCallback implements ResultCallback<BaseResponse> {

    final String packageName;
    final long startTime;

    PackageInstallCallback(String packageName, long startTime) {
        this.packageName = packageName;
        this.startTime = startTime;
    }

    @Override
    public void onResult(BaseResponse response) {
        if (response.getCode() != 0) {
            ToastHelper.showBottomToast(LineDecoApplication.getAppContext(), LineDecoApplication.getAppContext().getString(R.string.android_error_try_again), 58, 270);
        } else {
            AppRecommendManager.removeCampaign(packageName);
            AppRecommendManager.store.updateAsync("packageName", packageName);
            // With startTime 9000 and expiry 8000, the list is reset and refetched. An expiry of
            // 0, left by reset or needsRefresh, also qualifies.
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
