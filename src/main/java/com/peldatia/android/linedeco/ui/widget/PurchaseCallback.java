/*
 * Handles the server answer to a campaign purchase for the widget pack. A zero response code marks
 * the pack purchased and refreshes the preview and deco listeners. It also removes the campaign
 * from AppRecommendManager and updates its store record. If the cached campaign list has expired,
 * it resets and refetches it. Last, it triggers use when isRecommendSuccess was set.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.deco.DecoListenerRegistry;
import com.peldatia.android.linedeco.ui.deco.EventCompleteMode;
import com.peldatia.android.linedeco.util.ToastHelper;

class PurchaseCallback
        implements ResultCallback<BaseResponse> {

    final WidgetPackDetailActivity activity;
    final boolean isRecommendSuccess;

    PurchaseCallback(final WidgetPackDetailActivity activity, boolean isRecommendSuccess) {
        this.activity = activity;
        this.isRecommendSuccess = isRecommendSuccess;
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        // A non-zero response code counts as a failure even though the request itself succeeded.
        // Only the offerwall message and refreshButtons() run.
        if (baseResponse.getCode() != 0) {
            //offerwall 관련 에러.
            ToastHelper.showCustomToast(activity, activity.getString(R.string.android_offerwall_potential_error), 58, 270);
            activity.refreshButtons();
            return;
        }

        activity.mode = EventCompleteMode.NORMAL;
        activity.widgetPack.setPurchased(true);
        if (activity.widgetPreview != null) {
            activity.widgetPreview.setIsRecommendAppDownload(true);
            activity.widgetPreview.setupButtons(activity.widgetPack, activity.campaign, false);
            activity.widgetPreview.refreshState(activity.widgetPack, activity.campaign, false);
            // Deco listeners are notified only when a preview exists.
            DecoListenerRegistry.notifyListeners(activity.widgetPack);
        }

        // activity.campaign is dereferenced without a check, so it must be set whenever a purchase
        // succeeds.
        AppRecommendManager.removeCampaign(activity.campaign.getPackageName());
        AppRecommendManager.store.updateAsync("packageName", activity.campaign.getPackageName());

        long currentTime = System.currentTimeMillis();
        // Example: an expire time of 1000 against a current time of 2000 is in the past, so the
        // list is reset and refetched. An expire time later than now leaves the list alone.
        if (PreferenceHelper.getRecommendCampaignListExpireTime() < currentTime) {
            AppRecommendManager.reset();
            AppRecommendManager.refreshCampaigns();
        }

        // Runs after all the campaign bookkeeping, so onUseClicked sees the pack already marked
        // purchased.
        if (isRecommendSuccess) {
            activity.onUseClicked();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Error type 500 gets the retry message and every other type gets the offerwall message.
        // Both paths end in refreshButtons().
        if (errorType.getTypeNo() == 500) {
            ToastHelper.showCustomToast(activity, activity.getString(R.string.android_error_try_again), 58, 270);
        } else {
            ToastHelper.showCustomToast(activity, activity.getString(R.string.android_offerwall_potential_error), 58, 270);
        }

        activity.refreshButtons();
    }
}
