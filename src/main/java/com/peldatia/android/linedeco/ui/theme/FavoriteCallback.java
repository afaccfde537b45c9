/*
 * Applies the server's result of toggling the theme favorite. It updates the theme and the
 * favorite UI, then shows a share prompt or an info dialog, and broadcasts the new favorite state.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.broadcast.ThemeFavoriteReceiver;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;

class FavoriteCallback implements ResultCallback<Boolean> {

    final ThemeDetailActivity activity;

    FavoriteCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean isSet) {
        // Skips every update once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.theme.setFavorite(isSet);
        activity.refreshFavorite();
        if (isSet) { // favorite 설정
            // If handleShareAction reports that it handled the like-share prompt, the detail is
            // reloaded instead of showing the liked dialog.
            if (activity.handleShareAction(ShareSource.PACK_LIKE_SHARE)) {
                activity.loadThemeDetail(true);
            } else {
                activity.showInfoDialog(ShareRecommendType.FAVOTIE_LIKED);
            }
        }
        else { // favorite 취소
            activity.showInfoDialog(ShareRecommendType.FAVOTIE_UNLIKED);
        }
        // The broadcast is sent both when the favorite is set and when it is cleared.
        ThemeFavoriteReceiver.sendThemeFavorite(activity, activity.theme);
    }

    /**
     * Errors leave the favorite state unchanged and enable the button again.
     */
    @Override
    public void onError(ErrorType errorType) {
        if (activity.headerView != null) {
            activity.headerView.setEnableFavoriteButton(true);
        }
    }
}
