/*
 * Runnable for the campaign-list error case: it logs a debug line and sets the detail activity's
 * empty view to EmptyViewState.ERROR with ErrorType.NETWORK_UNAVAILABLE, reaching the activity
 * through the CampaignListPollTask it was built with.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignErrorRunnable implements Runnable {

	final CampaignListPollTask outer;

	@Override
	public void run() {
		AppLog.debug(WidgetPackDetailActivity.TAG, "getCampaignListFromAsync CampaignListState.ERROR");
		outer.activity.emptyViewController.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
	}

	CampaignErrorRunnable(CampaignListPollTask pollTask) {
		outer=pollTask;
	}
}
