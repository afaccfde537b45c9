/*
 * Completes the icon detail load by rejecting empty or not-on-sale icons, storing the accepted
 * icon on the activity and counting this load against the shared loadState. It then fills the
 * favorite button, event banner, related theme, related and similar icons and the share belt. Paid
 * icons not yet purchased also trigger ApiManager.postIntPairAlt with the deco type number and
 * icon sequence. Errors are shown on the loading view with the ICON deco type unless the activity
 * is finishing.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.ShareDialogs;

class IconLoadResultCallback implements ResultCallback<BaseIcon> {
    private final IconDetailActivity activity;

    IconLoadResultCallback(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final BaseIcon result) {
        if (result == null || result.getIconSeq() == 0) {
            activity.loadingStateView.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
            return;
        }
        // A true result from isPastFreeAllowed is reported as NOT_ONSALE, the same error an empty
        // result gets.
        if (ShareDialogs.isPastFreeAllowed(result, activity.shouldCheckUpdate())) {
            activity.loadingStateView.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
        } else {
            activity.icon = result;
            activity.icon.setThemeDownloaded();
            // CampaignSuccessRunnable decrements the same counter; whichever load finishes last
            // sees 0 or below and reveals the content.
            activity.loadState--;
            if (activity.loadState <= 0) {
                activity.loadingStateView.setState(EmptyViewState.CONTENT);
                activity.updateButtonState();
                activity.bindIconInfo();
            }
            // These run for every accepted icon, even while the counter is still above zero and
            // the content stays hidden.
            activity.updateFavoriteButton(ApiManager.isInCache(activity.icon));
            activity.showEventBanner(activity.icon);
            activity.bindRelatedTheme(activity.icon);
            activity.bindRelatedIcons(activity.icon);
            activity.bindSimilarIcons(activity.icon);
            // Each accepted icon gets a new share tracker. It is created before description.bindShareBelt
            // uses it, and AppListUpdateReceiver refreshes it later.
            activity.shareTracker = new ShareBeltHelper(activity, activity.icon, ShareType.ICON);
            activity.description.bindShareBelt(activity.icon, activity.shareTracker);
            if (activity.icon.getPriceType() == DecoPriceType.PAID && !activity.icon.isPurchased()) {
                ApiManager.postIntPairAlt(activity.icon.getDecoType().getTypeNo(), activity.icon.getIconSeq());
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            activity.loadingStateView.setErrorStateWithDeco(EmptyViewState.ERROR, errorType, DecoType.ICON);
        }
    }
}
