/*
 * Handles the answer to a campaign ticket request for the activity's current campaign. On success
 * it saves the campaign to AppRecommendManager.store, together with the widget pack's theme seq,
 * display name and small thumbnail URL. On error it logs and shows a retry toast.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.util.ToastHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignTicketCallback
        implements ResultCallback<Dummy> {

    final WidgetPackDetailActivity activity;

    CampaignTicketCallback(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Dummy result) {
        AppLog.debug(WidgetPackDetailActivity.TAG, "createUserCampaignTicket.onResult : " + activity.campaign.getPackageName());
        // Reads activity.campaign and activity.widgetPack when the result arrives, not when the
        // request was made, so both must still be set by then.
        AppRecommendManager.store.save(activity.campaign.getPackageName(), activity.campaign, activity.widgetPack.getThemeSeq(),
                activity.widgetPack.getDisplayName(), activity.widgetPack.getThumbnailUrlSmall());
    }

    @Override
    public void onError(ErrorType errorType) {
        AppLog.debug(WidgetPackDetailActivity.TAG, "createUserCampaignTicket.onError");
        ToastHelper.showCustomToast(activity,
                activity.getString(R.string.android_error_try_again),
                58, 270);
    }
}
