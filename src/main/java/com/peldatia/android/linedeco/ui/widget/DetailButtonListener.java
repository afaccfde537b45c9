/*
 * Routes the detail screen's use-button callbacks to WidgetPackDetailActivity, mapping download,
 * favorite, share, install, execute and reward each to an activity action, with checks choosing
 * between two paths for some of them.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.customview.UseButtonListener;
import com.peldatia.android.linedeco.util.ShareDialogs;

class DetailButtonListener implements UseButtonListener {

	final WidgetPackDetailActivity activity;

	@Override
	public void onDownloadClicked() {
		activity.onUseClicked();
	}

	@Override
	public void onFavoriteClicked() {
		activity.likeWidget();
	}

	@Override
	public void onShareClicked() {
		// Packs for which isPastFree() is true get the shared share dialog; every other case,
		// including a null widgetPack, logs the share event and uses the activity's own dialog.
		if (activity.widgetPack != null && activity.widgetPack.isPastFree()) {
			ShareDialogs.createShareDialog(activity).show();
		} else {
			FlurryTracker.logTypedEvent(EventCode.WIDGET_END_SHARE);
			activity.showShareDialog();
		}
	}

	@Override
	public void onInstallClicked() {
		// The campaign landing opens only when checkLoginRequired() returns false.
		if (!activity.checkLoginRequired()) {
			activity.openCampaignLanding();
		}
	}

	@Override
	public void onExecuteClicked() {
		// An installed campaign app is launched and purchaseCampaign gets false, whereas
		// onRewardClicked passes true; an app that is not installed sends the user to the landing.
		if (AppRecommendManager.isPackageInstalled(activity.campaign.getPackageName())) {
			AppRecommendManager.launchApp(activity, activity.campaign.getPackageName());
			activity.purchaseCampaign(false);
		} else {
			activity.openCampaignLanding();
		}
	}

	@Override
	public void onRewardClicked() {
		activity.purchaseCampaign(true);
	}

	DetailButtonListener(WidgetPackDetailActivity widgetPackDetailActivity) {
		activity=widgetPackDetailActivity;
	}
}
