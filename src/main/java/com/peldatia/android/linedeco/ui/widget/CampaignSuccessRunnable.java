/*
 * Runnable for the campaign-list success case, reaching the detail activity and the fromStart flag
 * through the CampaignListPollTask it was built with.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignSuccessRunnable implements Runnable {

	final CampaignListPollTask outer;

	@Override
	public void run() {
		AppLog.debug(WidgetPackDetailActivity.TAG, "getCampaignListFromAsync CampaignListState.SUCCESS");
		// Each finished load decrements the activity's shared counter, and the UI changes only
		// when the count reaches zero or below, so content appears only after every counted load
		// has reported.
		outer.activity.pendingLoads--;
		if (outer.activity.pendingLoads <= 0) {
			outer.activity.emptyViewController.setState(EmptyViewState.CONTENT);
			if (outer.fromStart) {
				outer.activity.bindWidgetPack();
			} else {
				// Without a fresh start, only the campaign for the pack's theme sequence is looked
				// up again, and the preview's buttons and state are redrawn with it if a preview
				// exists.
				outer.activity.campaign = AppRecommendManager.getCampaignForSeq(outer.activity.widgetPack.getThemeSeq());
				if (outer.activity.widgetPreview != null) {
					outer.activity.widgetPreview.setupButtons(outer.activity.widgetPack, outer.activity.campaign , false);
					outer.activity.widgetPreview.refreshState(outer.activity.widgetPack, outer.activity.campaign , false);
				}
			}
		}
	}

	CampaignSuccessRunnable(CampaignListPollTask pollTask) {
		outer=pollTask;
	}
}
