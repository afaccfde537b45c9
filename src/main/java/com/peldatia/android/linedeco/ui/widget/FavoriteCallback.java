/*
 * Applies the result of a favourite toggle to the widget pack detail screen. On success it stores
 * the new flag on the pack, refreshes the applied state, and shows either a share popup or a liked
 * or unliked message. It then broadcasts the pack to the clock widget favourite receiver. On error
 * it only re-enables the favourite button.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.broadcast.WidgetClockFavoriteReceiver;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;

class FavoriteCallback
        implements ResultCallback<Boolean> {

    final WidgetPackDetailActivity activity;

    FavoriteCallback(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {

        // Leaves the pack and the UI untouched while the activity is finishing.
        if (activity.isFinishing())
            return;

        activity.widgetPack.setFavorite(result);
        activity.applyAppliedState();

        // The Boolean is unboxed here, so a null result throws NullPointerException.
        if (result) {
            // When showSharePopup returns true the button is re-enabled here. When it returns
            // false the liked message is shown instead.
            if (activity.showSharePopup(ShareSource.WIDGET_LIKE_SHARE)) {
                activity.setFavoriteEnabled(true);
            } else {
                activity.showFavoriteResult(ShareRecommendType.FAVOTIE_LIKED);
            }
        } else {
            activity.showFavoriteResult(ShareRecommendType.FAVOTIE_UNLIKED);
        }

        WidgetClockFavoriteReceiver.sendWidgetClockFavorite(activity, activity.widgetPack);
    }

    /**
     * The favourite view keeps its old state, and the button is enabled again.
     */
    @Override
    public void onError(ErrorType errorType) {
        activity.setFavoriteEnabled(true);
    }
}
