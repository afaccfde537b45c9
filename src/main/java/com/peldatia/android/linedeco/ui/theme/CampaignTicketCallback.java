/*
 * Handles the server reply to a campaign ticket request from the theme detail screen. Success
 * records the campaign against the current theme in the recommendation store, and failure shows a
 * retry toast.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.util.ToastHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignTicketCallback implements ResultCallback<Dummy> {

    final ThemeDetailActivity activity;

    CampaignTicketCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Dummy dummy) {
        AppLog.debug(DecoDetailActivity.TAG, "createUserCampaignTicket.onResult");
        // Saves under the campaign's package name, together with the theme's sequence, display
        // name and small thumbnail URL. activity.campaign and activity.theme must both be set when
        // the reply arrives.
        AppRecommendManager.store.save(activity.campaign.getPackageName(), activity.campaign, activity.theme.getThemeSeq(), activity.theme.getDisplayName(), activity.theme.getThumbnailUrlSmall());
    }

    @Override
    public void onError(ErrorType errorType) {
        AppLog.debug(DecoDetailActivity.TAG, "createUserCampaignTicket.onError");
        ToastHelper.showCustomToast(activity, activity.getString(R.string.android_error_try_again), 58, 270);
    }
}
