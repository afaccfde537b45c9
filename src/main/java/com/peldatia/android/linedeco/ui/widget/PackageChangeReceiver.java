/*
 * Reacts to package broadcasts for the app promoted by the activity's current campaign. The
 * package name is the scheme-specific part of the intent's data URI. Broadcasts with no data, no
 * current campaign, or a different package are ignored. An install campaign completes the purchase
 * with purchaseCampaign(false). An execute campaign resets the mode to normal and refreshes the
 * preview as a recommended-app download.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.ui.deco.EventCompleteMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

class PackageChangeReceiver
        extends BroadcastReceiver {

    final WidgetPackDetailActivity activity;

    PackageChangeReceiver(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(WidgetPackDetailActivity.TAG, "onReceive()");
        Uri uri = intent.getData();
        if (uri != null) {
            // For a URI like package:com.example.app, the scheme-specific part is com.example.app.
            String packageName = uri.getSchemeSpecificPart();
            if (activity.campaign == null || !packageName.equals(activity.campaign.getPackageName())) {
                return;
            }

            // Campaign types other than install and execute match neither branch and do nothing.
            if (activity.campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)) {
                activity.purchaseCampaign(false);
            } else if (activity.campaign.getCampaignType().equals(CampaignType.CPI_EXECUTE)) {
                activity.mode = EventCompleteMode.NORMAL;
                if (activity.widgetPreview != null) {
                    activity.widgetPreview.setIsRecommendAppDownload(true);
                    activity.widgetPreview.setupButtons(activity.widgetPack, activity.campaign, false);
                    activity.widgetPreview.refreshState(activity.widgetPack, activity.campaign, false);
                }
            }
        }
    }
}
