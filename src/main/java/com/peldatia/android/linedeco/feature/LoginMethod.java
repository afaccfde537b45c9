/*
 * Base for the social login providers: start picks between a direct login and LoginFlowTask, and
 * subclasses supply the provider steps through the abstract methods. Results go back through the
 * notify helpers, which also call finish. recordLogin updates the stored session after a token
 * refresh.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;

public abstract class LoginMethod {

    protected LoginProvider type;

    /**
     * Set to true only by start on the direct path; LineLoginMethod.fetchProfile copies it into
     * the account's authorized flag.
     */
    protected boolean loggingIn;

    public LoginMethod(LoginProvider provider) {
        this.type = provider;
    }


    /**
     * The direct path runs when there is no activity or PreferenceHelper.isUserJoinAgreed returns
     * true. Otherwise the activity and listener are handed to a shown LoginFlowTask, and prepare
     * and performLogin are not called here.
     */
    public final void start(Activity activity, LoginListener listener) {
        if (activity == null || shouldShowPopup()) {
            loggingIn = true;
            prepare(activity);
            performLogin(activity, listener);
        } else {
            new LoginFlowTask(this, activity, activity, listener).show();
        }
    }

    public void release() {
    }

    private boolean shouldShowPopup() {
        return PreferenceHelper.isUserJoinAgreed();
    }

    private boolean isResultHandler(LoginListener listener) {
        return listener instanceof LoginResultHandler;
    }

    /**
     * A LoginResultHandler gets the result posted to its looper; any other listener is called on
     * the current thread. finish runs in both cases, the same as in notifyError and notifyCancel.
     */
    protected final void notifySuccess(LoginListener listener, SocialAccount account) {
        if (isResultHandler(listener)) {
            ((LoginResultHandler) listener).postResult(account);
        } else {
            listener.onLoginSuccess(account);
        }
        finish();
    }

    protected final void notifyError(LoginListener listener, ErrorType errorType) {
        if (isResultHandler(listener)) {
            ((LoginResultHandler) listener).postError(errorType);
        } else {
            listener.onLoginError(errorType);
        }
        finish();
    }

    protected final void notifyCancel(LoginListener listener) {
        if (isResultHandler(listener)) {
            ((LoginResultHandler) listener).cancel();
        } else {
            listener.onCancel();
        }
        finish();
    }

    /**
     * Does nothing when no session exists. fetchUserByCredentials receives the session's previous login
     * type, so it must run before setLoginType overwrites it.
     */
    protected void recordLogin(LoginProvider loginProvider,
                               String accessToken,
                               String refreshToken,
                               String openId,
                               long expirationTime) {
        SocialAccount current = SessionManager.getSession();

        if (current != null) {
            ApiManager.fetchUserByCredentials(current.getLoginType(), accessToken, openId, null);

            // 새로운 상태를 반영
            current.setAccessToken(accessToken);
            current.setRefreshToken(refreshToken);
            current.setExpirationTime(expirationTime);
            current.setLoginType(loginProvider);
            current.setOpenId(openId);

            // 로컬에 저장
            PreferenceHelper.saveAuthorizedUser(current);
            // 세션을 업데이트
            SessionManager.setSession(current);
        }
    }

    protected abstract void logout();

    protected abstract void performLogin(Activity activity, LoginListener listener);

    protected abstract void verifyToken(Activity activity, LoginResultCallback callback);

    protected abstract void prepare(Activity activity);

    protected abstract void finish();
}
