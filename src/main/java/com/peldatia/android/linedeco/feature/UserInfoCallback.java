/*
 * Handles the server user lookup that follows a provider login. On success it saves the account
 * and makes it the current session. It clears pendingLogin for interactive logins, applies tag
 * ranks and stores the first-login reward. It then starts a coin balance fetch whose
 * RewardCallback reports success to the caller, while campaign loading and recommendation refresh
 * start without waiting. On failure the caller gets the server's error type and progress is
 * hidden.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallState;

class UserInfoCallback implements ResultCallback<BaseUser> {
    final ProviderAuthHandler parent;
    final SocialAccount session;

    UserInfoCallback(ProviderAuthHandler handler, SocialAccount session) {
        this.parent = handler;
        this.session = session;
    }

    @Override
    public void onResult(BaseUser baseUser) {

        PreferenceHelper.saveAuthorizedUser(session);
        SessionManager.session = session;
        // An account not yet marked authorized has the join agreement recorded.
        if (!session.isAuthorized()) {
            PreferenceHelper.markUserJoinAgreed();
        }

        if (parent.interactive) {
            SessionManager.pendingLogin = false;
        }

        if (baseUser.getTags() != null && baseUser.getTags().size() > 0) {
            LineDecoApplication.themeManager.updateTagRanks(baseUser.getTags());
        }

        // Store the first login reward and fetch the coin balance to reflect the updated point.
        session.setType(baseUser.getFirstLoginReward());
        ApiManager.fetchCoinBalance(new RewardCallback(this));

        // The toast appears only for a positive reward: 50 shows it, 0 shows nothing.
        if (baseUser.getFirstLoginReward() > 0) {
            SessionManager.showFreePointToast(baseUser.getFirstLoginReward());
        }

        OfferwallState.loadCampaigns();
        AppRecommendManager.startRefreshTask();
    }

    @Override
    public void onError(ErrorType error) {
        if (parent.interactive) {
            SessionManager.pendingLogin = false;
        }
        parent.listener.onLoginError(error);
        SessionManager.hideProgress();
    }


}
