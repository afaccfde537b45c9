/*
 * Receives the purchase, download and app-recommend flags for the theme shown in
 * ThemeDetailActivity and decrements the activity's shared loadStep counter. Only the reply that
 * brings the counter to zero or below finishes loading. Finishing optionally checks the campaign,
 * shows content, looks up the campaign for the theme and rebinds the header.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

class ItemStateCallback implements ResultCallback<BaseItemState> {

    final ThemeDetailActivity activity;

    final boolean finishOnDone;

    ItemStateCallback(ThemeDetailActivity activity, boolean finishOnDone) {
        this.activity = activity;
        this.finishOnDone = finishOnDone;
    }

    @Override
    public void onResult(BaseItemState state) {
        if (activity.isFinishing()) {
            return;
        }
        activity.theme.setPurchased(state.isPurchased());
        activity.theme.setDownloaded(state.isDownloaded());
        activity.theme.setAppRecommend(state.isAppRecommend());

        // loadStep counts loads still pending. For example, with loadStep 2 the first reply leaves
        // 1 and returns, and the second reaches 0 and continues.
        --activity.loadStep;

        if (activity.loadStep > 0) {
            return;
        }

        if (finishOnDone) {
            activity.checkCampaign();
        }

        // Content is shown whether or not checkCampaign ran.
        activity.stateManager.setState(EmptyViewState.CONTENT);
        activity.campaign = AppRecommendManager.getCampaignForSeq(activity.theme.getThemeSeq());

        if (activity.headerView != null) {
            activity.headerView.updateButtons(activity.theme, activity.campaign, false);
            activity.headerView.bindDetail(activity.theme, activity.campaign, false);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Errors are ignored once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.stateManager.setErrorState(EmptyViewState.ERROR, errorType);
        }
    }
}
