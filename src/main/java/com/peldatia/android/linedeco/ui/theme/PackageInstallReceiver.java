/*
 * Listens for package broadcasts while the theme detail screen is open and acts only when the
 * package in the intent data matches the current campaign's package. For a CPI_INSTALL campaign it
 * calls sendCampaignTicket(false). For a CPI_EXECUTE campaign it switches the screen to normal
 * mode and refreshes the header.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.deco.EventCompleteMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

class PackageInstallReceiver extends BroadcastReceiver {

    final ThemeDetailActivity activity;

    PackageInstallReceiver(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(DecoDetailActivity.TAG, "onReceive()");
        Uri data = intent.getData();
        // Broadcasts without data carry no package name and are ignored.
        if (data == null) {
            return;
        }
        // For a package URI such as package:name, the scheme-specific part is the text after the
        // colon, which is the package name.
        String packageName = data.getSchemeSpecificPart();

        if (packageName.equals(activity.campaign.getPackageName())) {
            if (activity.campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)) {
                AppLog.debug(DecoDetailActivity.TAG, "CampaignType.CPI_INSTALL");
                activity.sendCampaignTicket(false);
            } else if (activity.campaign.getCampaignType().equals(CampaignType.CPI_EXECUTE)) {
                AppLog.debug(DecoDetailActivity.TAG, "CampaignType.CPI_EXECUTE");
                activity.mode = EventCompleteMode.NORMAL;
                if (activity.headerView != null) {
                    activity.headerView.setIsRecommendAppDownload(true);
                    activity.headerView.updateButtons(activity.theme, activity.campaign, false);
                    activity.headerView.bindDetail(activity.theme, activity.campaign, false);
                }
            }
        }
    }
}
