/*
 * LoginMethod for WeChat. A login starts by opening WXEntryActivity and remembering the activity.
 * When shouldShowPopup later finds the pending flag in SessionManager, it posts
 * WechatRefreshRunnable, which exchanges the stored code and then fetches the full profile. Token
 * verification takes a separate path: a refresh_token request, then recordLogin, then a userinfo
 * fetch that completes the LoginResultCallback. Each request runs in an AsyncTask with a new
 * DefaultHttpClient.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.content.Intent;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.wxapi.WXEntryActivity;

import org.apache.http.impl.client.DefaultHttpClient;

public class WechatLogin extends LoginMethod {

    private static final String tag = WechatLogin.class.getSimpleName();
    /** WeChat's web API; the setting linedeco.server ("host:port") points it at that server over plain http. */
    private static final String WECHAT_API = System.getProperty("linedeco.server") != null
            ? "http://" + System.getProperty("linedeco.server") : "https://api.weixin.qq.com";
    /**
     * Set by performLogin; WechatRefreshRunnable uses it to show progress.
     */
    public Activity activity;

    public WechatLogin() {
        super(LoginProvider.WECHAT);
    }

    @Override
    protected void prepare(Activity activity) {
        activity.startActivity(new Intent(activity, WXEntryActivity.class));
    }

    @Override
    public void performLogin(Activity activity, final LoginListener callback) {
        // A dead activity cancels at once. Otherwise only the activity is stored, and the login
        // continues through shouldShowPopup.
        if (!ActivityHelper.isActivityAlive(activity)) {
            notifyCancel(callback);
            return;
        }
        this.activity = activity;
    }

    /**
     * If a WeChat login is flagged as pending, clears the flag and handles the
     * stored authorization code on the application handler.
     */
    public void shouldShowPopup() {
        // The flag is cleared before posting, so a second call does not start the exchange twice.
        if (SessionManager.lineAuthorized) {
            SessionManager.lineAuthorized = false;
            LineDecoApplication.postToHandler(new WechatRefreshRunnable(this));
        }
    }

    @Override
    protected void verifyToken(Activity activity, final LoginResultCallback callback) {
        // Reads the refresh token from the current session. WechatTokenRefreshTask records the new
        // tokens and then fetches the user info.
        String url = WECHAT_API + "/sns/oauth2/refresh_token?" +
                "appid=YOUR_WECHAT_APP_ID&grant_type=refresh_token&refresh_token="
                + SessionManager.getSession().getRefreshToken();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        WechatTokenRefreshTask task = new WechatTokenRefreshTask(this, url, httpClient, callback);
        task.execute(new Void[0]);
    }

    @Override
    protected void logout() {
        // do nothing
    }

    @Override
    protected void finish() {
        SessionManager.hideProgress();
    }

    /**
     * Checks if user is logged in
     */
    public static void checkLoggedIn(final ResultCallback<Boolean> callback) {
        // A null session reports UNAUTHORIZED; a null callback makes this a no-op.
        if (SessionManager.getSession() == null) {
            if (callback != null) {
                callback.onError(ErrorType.UNAUTHORIZED);
            }
        } else if (callback != null) {
            callback.onResult(true);
        }
    }

    void fetchUserInfo(final LoginResultCallback callback) {
        // Uses the session object itself, so WechatUserInfoTask writes the nickname and avatar URL
        // straight into it.
        final SocialAccount info = SessionManager.getSession();
        String url = WECHAT_API + "/sns/userinfo?" +
                "access_token=" + info.getAccessToken() + "&" +
                "openid=" + info.getOpenId();

        DefaultHttpClient httpClient = new DefaultHttpClient();
        WechatUserInfoTask task = new WechatUserInfoTask(this, url, httpClient, info, callback);
        task.execute(new Void[0]);
    }

    /**
     * Same request as fetchUserInfo, but for the account passed in, and the result goes to the
     * LoginListener.
     */
    void fetchFullUserInfo(final SocialAccount info, final LoginListener callback) {
        String url = WECHAT_API + "/sns/userinfo?" +
                "access_token=" + info.getAccessToken() + "&" +
                "openid=" + info.getOpenId();

        DefaultHttpClient httpClient = new DefaultHttpClient();
        WechatFullUserInfoTask task = new WechatFullUserInfoTask(this, url, httpClient, info, callback);
        task.execute(new Void[0]);
    }

    @Override
    public void release() {
        // The base release is skipped while the pending flag is set.
        if (!SessionManager.lineAuthorized) {
            super.release();
        }
    }
}
