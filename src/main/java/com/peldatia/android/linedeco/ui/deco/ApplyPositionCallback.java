/*
 * Login listener that resumes an action on DecoDetailActivity once sign-in succeeds. It sets
 * ApiCacheManager's all-wallpapers refresh flag, broadcasts a login event with a false flag, then
 * calls onRetry with the stored position. A login error shows the authorize-failed dialog, and
 * cancelling does nothing.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;

class ApplyPositionCallback implements LoginListener {
    final DecoDetailActivity activity;
    final int position;

    ApplyPositionCallback(DecoDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onLoginSuccess(SocialAccount account) {
        ApiCacheManager.setAllWallpapersNeedRefresh(true);
        LoginReceiver.sendLoginEvent(activity.getApplicationContext(), false);
        activity.onRetry(position);
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(activity);
    }

    @Override
    public void onCancel() {
    }
}
