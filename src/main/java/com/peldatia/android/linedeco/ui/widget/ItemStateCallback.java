/*
 * Merges one item-state response into the activity's widget pack and reveals the content once the
 * last outstanding request answers. Each result copies the purchased, downloaded and app-recommend
 * flags and decrements activity.pendingLoads. Only the result that brings the count to zero or
 * below goes further. It checks campaign state when fromStart is set, switches the empty view to
 * content, looks up the campaign for the theme seq, and refreshes the preview.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

/**
 * One of several item-state requests. activity.pendingLoads counts those still outstanding.
 */
class ItemStateCallback
        implements ResultCallback<BaseItemState> {

    final WidgetPackDetailActivity activity;
    final boolean fromStart;

    ItemStateCallback(final WidgetPackDetailActivity activity, final boolean fromStart) {
        this.activity = activity;
        this.fromStart = fromStart;
    }

    @Override
    public void onResult(BaseItemState itemState) {

        if (activity.isFinishing()) {
            return;
        }

        activity.widgetPack.setPurchased(itemState.isPurchased());
        activity.widgetPack.setDownloaded(itemState.isDownloaded());
        activity.widgetPack.setAppRecommend(itemState.isAppRecommend());
        // Example: with pendingLoads at 2, the first result leaves 1 and returns; the second
        // leaves 0 and completes the setup.
        activity.pendingLoads--;

        if (activity.pendingLoads > 0) {
            return;
        }

        if (fromStart) {
            activity.checkCampaignState();
        }
        activity.emptyViewController.setState(EmptyViewState.CONTENT);
        activity.campaign = AppRecommendManager.getCampaignForSeq(activity.widgetPack.getThemeSeq());
        if(activity.widgetPreview != null) {
            activity.widgetPreview.setupButtons(activity.widgetPack, activity.campaign, false);
            // Buttons are set up before the state refresh, both with the campaign just looked up.
            activity.widgetPreview.refreshState(activity.widgetPack, activity.campaign, false);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (activity.isFinishing()) {
            return;
        }
        // Errors leave pendingLoads unchanged and switch straight to the error view.
        activity.emptyViewController.setErrorState(EmptyViewState.ERROR, errorType);
    }
}
