package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.customview.UseButtonListener;
import com.peldatia.android.linedeco.util.ShareDialogs;

/**
 * Forwards use-button events from the detail screen to its activity.
 */
class DetailButtonListener implements UseButtonListener {

	final WidgetPackDetailActivity activity;

	@Override
	public void onDownloadClicked() {
		activity.handleMainButton();
	}

	@Override
	public void onFavoriteClicked() {
		activity.handleSubButton();
	}

	@Override
	public void onShareClicked() {
		// Past-free packs open the share dialog. Other packs are shared directly, and only that
		// path logs the share event.
		if (activity.widgetPack != null && activity.widgetPack.isPastFree()) {
			ShareDialogs.createShareDialog(activity).show();
		} else {
			FlurryTracker.logTypedEvent(EventCode.WIDGET_END_SHARE);
			activity.shareWidgetPack();
		}
	}

	@Override
	public void onInstallClicked() {
		if (!activity.isDownloadBlocked()) {
			activity.requestDownload();
		}
	}

	@Override
	public void onExecuteClicked() {
		// Reads activity.campaign without a null check. An installed app is launched; otherwise a
		// download is requested.
		if (AppRecommendManager.isPackageInstalled(activity.campaign.getPackageName())) {
			AppRecommendManager.launchApp(activity, activity.campaign.getPackageName());
			WidgetPackDetailActivity.updateRecommendState(activity, false);
		} else {
			activity.requestDownload();
		}
	}

	@Override
	public void onRewardClicked() {
		WidgetPackDetailActivity.updateRecommendState(activity, true);
	}

	DetailButtonListener(WidgetPackDetailActivity widgetPackDetailActivity) {
		activity=widgetPackDetailActivity;
	}
}
