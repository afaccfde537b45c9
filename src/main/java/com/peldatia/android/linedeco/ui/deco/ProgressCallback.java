/*
 * Login listener used while a login dialog and progress indicator are showing: every outcome hides
 * the progress and dismisses the activity's loginDialog. On success it hands a RefreshRunnable to
 * FirstLoginToast.runIfActive, which carries the stored flag into the login broadcast; on error it
 * also shows the authorize-failed dialog.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;

class ProgressCallback implements LoginListener {
    final DecoDetailActivity activity;
    final boolean flag;

    ProgressCallback(DecoDetailActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onLoginSuccess(SocialAccount account) {
        activity.loginDialog.dismiss();
        SessionManager.hideProgress();
        FirstLoginToast.runIfActive(activity, new RefreshRunnable(this));
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.hideProgress();
        SessionManager.showAuthorizeFailedDialog(activity);
        activity.loginDialog.dismiss();
    }

    @Override
    public void onCancel() {
        SessionManager.hideProgress();
        activity.loginDialog.dismiss();
    }
}
