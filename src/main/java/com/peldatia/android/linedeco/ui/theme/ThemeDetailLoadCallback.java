/*
 * Receives the theme fetched for ThemeDetailActivity and rejects a missing or disallowed theme
 * with a not-on-sale error. A good theme is stored, tagged with the tab seq, and counts down the
 * loadStep it shares with CampaignSuccessRunnable, so content shows only after the campaign load
 * is also done.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.ShareDialogs;

/**
 * 테마 상세 로딩 콜백
 */
class ThemeDetailLoadCallback implements ResultCallback<BaseTheme> {
    final ThemeDetailActivity activity;

    ThemeDetailLoadCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseTheme theme) {
        // A finishing activity ignores the result, so no state is set on a screen that is closing;
        // onError follows the same rule.
        if (activity.isFinishing()) {
            return;
        }

        if (theme == null || theme.getThemeSeq() == 0) {
            activity.stateManager.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
        } else if (ShareDialogs.isPastFreeAllowed(theme, activity.isCheckUpdate())) {
            activity.stateManager.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
        } else {
            activity.theme = theme;
            activity.theme.setTabSeq(activity.getTabSeq());
            activity.loadStep--;
            if (activity.loadStep <= 0) {
                activity.stateManager.setState(EmptyViewState.CONTENT);
                activity.bindTheme();
            }
            // This runs whether or not the content was bound yet: a paid theme that is not
            // purchased triggers a post of its deco type number and theme seq.
            if (activity.theme.getPriceType() == DecoPriceType.PAID && !activity.theme.isPurchased()) {
                ApiManager.postIntPairAlt(activity.theme.getDecoType().getTypeNo(), activity.theme.getThemeSeq());
            }
        }
    }

    @Override
    public void onError(ErrorType errType) {
        if (activity.isFinishing()) {
            return;
        }

        // Server errors keep their own type and are shown with the THEME deco type.
        activity.stateManager.setErrorStateWithDeco(EmptyViewState.ERROR, errType, DecoType.THEME);
    }
}
