/*
 * Handles the reply to a campaign ticket request from the offerwall detail screen. On success it
 * branches on the campaign type. An install campaign records the offerwall time for its package
 * and saves the campaign to AppRecommendManager.store under the current theme sequence. An execute
 * campaign is saved the same way, but only when it has a package name. Other types do nothing. On
 * any error a retry toast is shown.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.util.ToastHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class DetailTicketCallback implements ResultCallback<Dummy> {

    final OfferwallDetailActivity activity;

    DetailTicketCallback(OfferwallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Dummy result) {
        AppLog.debug("OfferwallDetailActivity", "ApiManager.createUserCampaignTicket.onResult");
        if (activity.campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)) {
            PreferenceHelper.markOfferwallTime(activity.campaign.getPackageName());
            AppRecommendManager.store.save(activity.campaign.getPackageName(), activity.campaign, AppRecommendManager.currentThemeSeq, "", "");
        } else if (activity.campaign.getCampaignType().equals(CampaignType.CPI_EXECUTE)) {
            // The save is keyed by package name, so an execute campaign without one is skipped.
            if (activity.campaign.getPackageName() != null) {
                AppRecommendManager.store.save(activity.campaign.getPackageName(), activity.campaign, AppRecommendManager.currentThemeSeq, "", "");
            }
        }
    }

    @Override
    public void onError(ErrorType type) {
        AppLog.debug("OfferwallDetailActivity", "ApiManager.createUserCampaignTicket.onError");
        // Every error type gets the same retry message.
        ToastHelper.showCustomToast(activity, activity.getString(R.string.android_error_try_again), 58, 270);
    }

}
