/*
 * Keeps the app-wide login state in static fields and drives login through a provider chosen per
 * platform. startLogin creates the provider, shows progress and wraps the caller's listener in
 * ProviderAuthHandler, while login re-verifies a stored session. The session is loaded lazily from
 * PreferenceHelper, and being logged in also needs a stored auth session id. A reauthorization
 * error clears the session and schedules a relogin popup one second later, guarded by
 * reauthDialogShown.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;

import java.util.Locale;

/**
 * SessionManager is to manage the login for each SNS platform such as LINE, Facebook and WeChat.
 * The login flow includes authorization against each platform and the server as well.
 */
public class SessionManager {
    /**
     * isLoggedIn and getSession fill this from preferences when null, so a direct read can see
     * null before either runs.
     */
    static SocialAccount session;
    /**
     * Raised by a pending startLogin; cleared when that login succeeds, fails or is cancelled, and
     * by clearSession, refreshSession and logout.
     */
    static boolean pendingLogin;
    /**
     * True while the relogin popup is visible; handleErrorWithOptions schedules no new popup
     * meanwhile.
     */
    static boolean reauthDialogShown;
    /**
     * Set only when startLogin creates a WechatLogin; while true, logout leaves provider and
     * listener in place.
     */
    public static boolean lineAuthorized;
    public static String pendingTag;
    /**
     * One shared loading dialog; showProgress replaces the reference and hideProgress dismisses
     * and drops it.
     */
    private static LoadingDialog progressDialog;
    private static LoginMethod provider;
    public static LoginListener listener;
    /**
     * Used only to post the delayed relogin popup; cancelPendingCallbacks drops it.
     */
    private static Handler handler = null;

    //
    // Broadcasters
    //

    public static void broadcastLoginTabChange(Activity activity) {
        // Nothing is sent for a null or finishing activity; LocalBroadcastManager keeps the intent
        // within the app process.
        if (activity != null && !activity.isFinishing()) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                    new Intent("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_login_tab")
            );
        }
    }

    public static void broadcastInvalidToken(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                    new Intent("com.peldatia.android.linedeco.ui.main.LineDecoActivity.invalidToken")
            );
        }
    }

    //
    // Public session operations
    //

    public static void showAuthorizeFailedDialog(Activity activity) {
        // Shows AUTHORIZE_FAILED with a single OK button that only dismisses it.
        ErrorDialog dialog = new ErrorDialog(activity);
        dialog.showError(ErrorType.AUTHORIZE_FAILED);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getText(R.string.android_ok), new DismissOnClickListener());
        dialog.show();
    }

    /** <p>Refresh the session settings</p> */
    public static void refreshSession() {

        // When logged out, all login state is dropped; when logged in, the session is reloaded and
        // a provider matching its login type is created, leaving listener and flags alone.
        if (!isLoggedIn()) {
            session = null;
            provider = null;
            pendingLogin = false;
            reauthDialogShown = false;
            listener = null;
        } else {
            session = getSession();
            if (session != null) {
                provider = LoginProviderFactory.create(session.getLoginType());
            }
        }
    }

    /** <p>Request a login for the user.</p> */
    public static synchronized void login(Activity activity) {

        // refreshSession runs first so provider matches the stored session. setSession then
        // fetches the coin balance, and ActivityLoginCallback hides the progress shown here.
        // Nothing happens when logged out or when no provider exists.
        refreshSession();
        if (isLoggedIn()) {

            setSession(session);
            if (provider != null) {
                showProgress(activity);
                provider.verifyToken(activity, new ActivityLoginCallback(activity));
            }
        }
    }

    /** <p>Logout the current user.</p> */
    public static void logout() {

        // While logged in, only the provider is released. When logged out, state is reset except
        // provider and listener while lineAuthorized holds. Pending callbacks and progress are
        // cleared in both cases.
        if (isLoggedIn()) {
            if (provider != null) {
                provider.release();
            }

        } else {
            session = null;
            if (provider != null) {
                provider.release();
            }
            if (!lineAuthorized) {
                provider = null;
                listener = null;
            }
            pendingLogin = false;
            reauthDialogShown = false;
        }

        cancelPendingCallbacks();
    }

    public static void cancelPendingCallbacks() {

        // Dropping handler also cancels a relogin popup still waiting out its one-second delay.
        hideProgress();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //
    // User session
    //

    /** <p>Set the current session based on given session parameter.</p> */
    protected static void setSession(SocialAccount session) {
        SessionManager.session = session;
        // Every session set here also starts an asynchronous coin balance refresh applied by
        // CoinBalanceCallback.
        ApiManager.fetchCoinBalance(new CoinBalanceCallback());
    }

    /** <p>Get the current user session.</p> */
    public static SocialAccount getSession() {

        // No session is returned if not logged in
        if (!isLoggedIn()) {
            return null;
        }
        if (session == null) {
            session = PreferenceHelper.loadAuthorizedUser();
        }
        return session;
    }

    /**
     * Returns the session's getBirthDate value when logged in and a new SessionUser otherwise.
     */
    public static SessionUser getUser() {

        SocialAccount session = getSession();
        if (session == null) {
            return new SessionUser();
        }
        if (isLoggedIn()) {
            return session.getBirthDate();
        }

        return new SessionUser();
    }

    /** <p>Return if SessionManager has been logged in.</p> */
    public static boolean isLoggedIn() {

		// Loading happens as a side effect, so session may be filled even when this returns false
		// for lack of an auth session id.
		if (session == null) {
            session = PreferenceHelper.loadAuthorizedUser();
        }
        return session != null && PreferenceHelper.getAuthSessionId() != null;
    }

    /** <p>Return if SessionManager is in the pending state to complete the former rquested login.</p> */
    public static boolean isLoginPending() {
        return pendingLogin;
    }

    public static void startLogin(LoginProvider source, Activity activity, LoginListener listener) {
        // Defaults to scope None and a non-pending login.
        startLogin(source, activity, LoginScope.None,listener, false);
    }
    public static void startLogin(LoginProvider source,Activity activity, LoginScope scope, LoginListener listener) {
        startLogin(source, activity,scope, listener, false);
    }

    public static LoginProvider getProvider() {
        // Reads the login type from the cached session; null when neither logged in nor holding
        // one.
        if (isLoggedIn() || session != null) {
            return session.getLoginType();
        } else {
            return null;
        }
    }

    public static boolean isFacebook() {
        LoginProvider type = getProvider();

        return type != null && (type == LoginProvider.FACEBOOK);

    }

    public static boolean isWeChat() {
        LoginProvider type = getProvider();

        return type != null && (type == LoginProvider.WECHAT);
    }

    public static boolean isLine() {
        LoginProvider type = getProvider();

        return type != null && (type == LoginProvider.LINE_ACCOUNT || type == LoginProvider.LINE_APP);
    }

    /**
     * <p>Begin with a login request for the given provider.</p>
     */
    public static void startLogin(LoginProvider source, Activity activity, LoginListener listener, boolean pending) {
        startLogin(source, activity, LoginScope.None, listener, pending);
    }
    public static void startLogin(LoginProvider source, Activity activity, LoginScope scope, LoginListener listener, boolean pending) {

        // Record the pending state first.
        if (pending) {
            // Only raised here; a non-pending call leaves an earlier pending state as it was.
            pendingLogin = true;
        }

        // Instantiate the login, otherwise throw an exception if it fails.
        provider = LoginProviderFactory.create(source);
        // Thrown before progress or listener change, leaving the previous listener but a null
        // provider.
        if (provider == null) {
            throw new IllegalStateException("AuthProvider is NULL");
        }

        if (provider instanceof WechatLogin) {
            lineAuthorized = true;
        }

        showProgress(activity);

        // Initialize the listener by wrapping out internal listener logic into it.
        SessionManager.listener = new ProviderAuthHandler(
                activity.getMainLooper(),
                source,
                scope,
                pending,
                listener,
                activity
        );

        // Start the login feature with the given source and activity.
        provider.start(activity, SessionManager.listener);
    }

    static void showFreePointToast(long point) {

        String login = LineDecoApplication.getStringById(R.string.alert_newlogin_freepoint_title);
        // Locale.US fixes number formatting on any device; for a point of 100, the toast shows the
        // title, the formatted amount in brackets, a line break and the guide text.
        String amount = String.format(
                Locale.US,
                LineDecoApplication.getStringById(R.string.android_alert_newlogin_freepoint_amount),
                point);
        String guide = LineDecoApplication.getStringById(R.string.alert_newlogin_freepoint_text);
        Toast.makeText(LineDecoApplication.getAppContext(), login + " [" + amount + "]\n" + guide, Toast.LENGTH_LONG).show();
    }

    //
    // Utilities
    //

    public static void handleError(ErrorType errorType, Activity activity, LoginListener listener) {
        // On reauthorization this schedules the popup without the invite message.
        handleErrorWithOptions(errorType, activity, listener, true, false);
    }

    public static void handleErrorWithRetry(ErrorType errorType, Activity activity, LoginListener listener) {
        // Same flow, but the popup carries the invite login message.
        handleErrorWithOptions(errorType, activity, listener, true, true);
    }

    public static void handleErrorWithOptions(ErrorType errorType, Activity activity, LoginListener listener,
                                              boolean showAlertDialog, boolean showMessage) {

        // Only a REAUTHORIZE error clears the session and asks the user to log in again.
        if (activity == null || activity.isFinishing() || errorType != ErrorType.REAUTHORIZE) {
            return;
        }

        // Past the guard, the error is REAUTHORIZE on a live activity; the session is cleared
        // before the tab broadcast.
        SessionManager.clearSession();

        broadcastLoginTabChange(activity);
        if (showAlertDialog) {
            // While a popup is visible, nothing more happens. Otherwise a popup still waiting is
            // cancelled and a new one is posted 1000 ms later. So two errors 400 ms apart give a
            // single popup, from the second call.
            if (!reauthDialogShown) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                handler = new Handler(activity.getMainLooper());
                handler.postDelayed(new DelayedLoginDialog(showMessage, activity, listener), 1000);
            }
        } else {
            // Without a dialog the caller hears AUTHORIZE_FAILED at once, so listener must be
            // non-null here.
            listener.onLoginError(ErrorType.AUTHORIZE_FAILED);
        }
    }

    public static synchronized void clearSession() {

        // Logs out of the platform while provider is still set, then wipes stored auth and session
        // id; reauthDialogShown and listener are left as they are.
        if (provider != null) {
            // Logout from the SNS platform
            provider.logout();
        }
        PreferenceHelper.clearUserAuth();
        PreferenceHelper.setAuthSessionId(null);

        session = null;
        provider = null;
        pendingLogin = false;
    }

    //
    // Settings
    //

    public static void applyCoinBalance(BasePurchaseCoinBalance response) {
        // Ignored for a null response or when logged out; the free, paid and total counts go
        // through setBirthDate.
        if (response == null || !isLoggedIn()) {
            return;
        }

        SocialAccount socialAccount = getSession();
        if (socialAccount != null) {
            socialAccount.setBirthDate(
                    response.getFreeCoin(),
                    response.getPaidCoin(),
                    response.getTotalCoin());
        }
    }

    //
    // Progress UI
    //

    public static void showProgress(Activity activity) {
        // A dead activity gets no dialog; otherwise a new non-cancelable one replaces the shared
        // reference.
        if (ActivityHelper.isActivityAlive(activity)) {
            progressDialog = new LoadingDialog(activity, "");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Always dropped, so the next showProgress starts fresh even if the dialog was already
        // gone.
        progressDialog = null;
    }

    //
    // Accessors
    //

    public static LoginMethod getAuthProvider() {
        return provider;
    }

    public static LoginListener getListener() {
        return listener;
    }

}
