/*
 * Runs login, token checks and logout through the external SDK reached via c_2.a(), and reports
 * results through the notify helpers of LoginMethod. performLogin starts the SDK login and waits
 * for its completion callback. On success it builds a SocialAccount from the token response, and
 * fetchProfile fills in profile fields before success is reported. verifyToken, checkAccessToken
 * and fetchProfile each map an SDK failure to a result with their own exception checks. The
 * profile listener is registered at most once per instance, and release removes it.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.webkit.WebView;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class LineLoginMethod extends LoginMethod {

    static final String TAG = LineLoginMethod.class.getSimpleName();

    /**
     * Created lazily by registerProfileListener; release unregisters it.
     */
    private jp.elvivan.android.sdk.e.f profileListener;

    /**
     * Created only for LINE_ACCOUNT with a non-null activity. The performLogin completion callback
     * pauses and destroys it before reading the result.
     */
    WebView webView;

    public LineLoginMethod(LoginProvider provider) {
        super(provider);
    }

    /**
     * LINE_ACCOUNT uses a(activity), after resuming the timers of a new WebView when an activity
     * is given. Every other provider uses login(activity). The profile listener is registered
     * before either call.
     */
    private jp.elvivan.android.sdk.e.b_2 startLineLogin(Activity activity) {
        jp.elvivan.android.sdk.e.b_2 future;
        if (type == LoginProvider.LINE_ACCOUNT) {
            if (activity != null) {
                webView = new WebView(activity);
                webView.resumeTimers();
            }

            registerProfileListener();
            future = jp.elvivan.android.sdk.c_2.a().c().a(activity);
        } else {

            registerProfileListener();
            future = jp.elvivan.android.sdk.c_2.a().c().login(activity);
        }
        return future;
    }

    @Override
    protected void performLogin(final Activity activity, final LoginListener listener) {
        jp.elvivan.android.sdk.e.b_2 future = startLineLogin(activity);
        future.a(new jp.elvivan.android.sdk.e.d() {
            @Override
            public void a(jp.elvivan.android.sdk.e.b_2 future) {
                if (webView != null) {
                    webView.pauseTimers();
                    webView.destroy();
                }

                switch (future.d()) {
                    case SUCCESS:
                        // The account is not reported here: fetchProfile adds the head image,
                        // nickname and authorized flag, and its own result decides between success
                        // and error.
                        jp.elvivan.android.sdk.f.a_2 response = future.g();

                        // 성공
                        final SocialAccount account = new SocialAccount(type);
                        account.setAccessToken(response.b);
                        account.setRefreshToken(response.d);
                        account.setUserId(response.a);
                        account.setExpirationTime(response.c);
                        fetchProfile(account, listener);
                        break;
                    case FAILED:
                        // Any login failure maps to UNAUTHORIZED, whereas a failure in
                        // fetchProfile can map to REAUTHORIZE.
                        AppLog.debug(TAG, future.h().getLocalizedMessage(), future.h());
                        // ERROR;
                        notifyError(listener, ErrorType.UNAUTHORIZED);
                        break;
                    case CANCELED:
                        // CANCEL;
                        notifyCancel(listener);
                        break;
                }
            }
        });
    }

    @Override
    protected void verifyToken(final Activity activity, final LoginResultCallback callback) {
        registerProfileListener();

        jp.elvivan.android.sdk.c_2.a().b().b(new jp.elvivan.android.sdk.b.c_2<jp.elvivan.android.sdk.f.h>() {
            @Override
            public void a(jp.elvivan.android.sdk.b.b_2<jp.elvivan.android.sdk.f.h> future) {
                // Only a FAILED result whose error passes isUnauthorized reports false. Success
                // and every other failure report true; for example, a failure with a plain
                // IOException gives true.
                switch (future.b()) {
                    case FAILED:
                        callback.onResult(!isUnauthorized(future.d()));
                        break;
                    default:
                        callback.onResult(true);
                        break;
                }
            }
        });
    }

    /**
     * The null check keeps the same instance from handing the SDK a second listener. Whatever this
     * instance's provider is, a non-null profile is recorded as LINE_APP with a null open id.
     */
    private void registerProfileListener() {
        if (profileListener == null) {
            profileListener = new jp.elvivan.android.sdk.e.f() {
                @Override
                public void a(jp.elvivan.android.sdk.f.a_2 profile) {
                    if (profile != null) {
                        recordLogin(LoginProvider.LINE_APP,// line app
                                profile.b, // access_token
                                profile.d, // refresh_token
                                null,// open_id
                                profile.c);// expiration
                    }
                }
            };

            jp.elvivan.android.sdk.c_2.a().c().a(profileListener);
        }
    }

    /**
     * Returns true only for the SDK exception type, in two cases. Either a() is true and its
     * response info is null or has a equal to 401, or its code is NOT_FOUND_ACCESS_TOKEN. A null
     * or any other Throwable gives false.
     */
    private boolean isUnauthorized(Throwable t) {
        if (t instanceof jp.elvivan.android.sdk.d.b_2) {
            jp.elvivan.android.sdk.d.b_2 exception = (jp.elvivan.android.sdk.d.b_2) t;
            if (exception.a()) {
                jp.elvivan.android.sdk.d.c_2 responseInfo = exception.c;
                if (responseInfo == null || responseInfo.a == 401) {
                    return true;
                }
            }
            if (exception.a == jp.elvivan.android.sdk.d.a_2.NOT_FOUND_ACCESS_TOKEN) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so it registers no profile listener and uses no instance state. A valid token with
     * no stored session is reported as UNAUTHORIZED, not as true.
     */
    public static void checkAccessToken(final ResultCallback<Boolean> callback) {
        jp.elvivan.android.sdk.c_2.a().b().b(new jp.elvivan.android.sdk.b.c_2<jp.elvivan.android.sdk.f.h>() {
            @Override
            public void a(jp.elvivan.android.sdk.b.b_2<jp.elvivan.android.sdk.f.h> future) {
                switch (future.b()) {
                    case SUCCESS:
                        jp.elvivan.android.sdk.f.h profile = future.c();
                        final SocialAccount account = SessionManager.getSession();
                        // 토큰 검증은 성공했지만 저장되어 있는 소셜 계정 정보가 없는 경우는 예외처리 한다
                        if (account == null) {
                            callback.onError(ErrorType.UNAUTHORIZED);
                            return;
                        }
                        // Update head image url
                        account.setHeadImageUrl(profile.d);
                        callback.onResult(true);
                        break;
                    case FAILED:
                        AppLog.debug(TAG, future.d().getLocalizedMessage(), future.d());
                        // Only a() is checked here, not the response info or
                        // NOT_FOUND_ACCESS_TOKEN, so every other failure falls through to
                        // UNKNOWN_ERROR.
                        if (future.d() instanceof jp.elvivan.android.sdk.d.b_2) {
                            jp.elvivan.android.sdk.d.b_2 exception = (jp.elvivan.android.sdk.d.b_2) future.d();
                            if (exception.a()) {
                                callback.onError(ErrorType.UNAUTHORIZED);
                                return;
                            }
                            jp.elvivan.android.sdk.d.a_2 errorCode = exception.a;
                            switch (errorCode) {
                                case SERVER_ERROR:
                                case UNKNOWN:
                                    break;
                            }
                        }
                        callback.onError(ErrorType.UNKNOWN_ERROR);
                        break;
                }
            }
        });
    }

    /**
     * On success, the account's authorized flag takes the current loggingIn value before success
     * is reported. An unauthorized failure becomes REAUTHORIZE, and any other failure becomes
     * UNAUTHORIZED.
     */
    private void fetchProfile(final SocialAccount account, final LoginListener listener) {


        jp.elvivan.android.sdk.c_2.a().b().b(new jp.elvivan.android.sdk.b.c_2<jp.elvivan.android.sdk.f.h>() {
            @Override
            public void a(jp.elvivan.android.sdk.b.b_2<jp.elvivan.android.sdk.f.h> future) {
                switch (future.b()) {
                    case SUCCESS:
                        jp.elvivan.android.sdk.f.h profile = future.c();
                        account.setHeadImageUrl(profile.d);
                        account.setNickname(profile.c);
                        account.setAuthorized(loggingIn);
                        notifySuccess(listener, account);
                        break;
                    case FAILED:
                        AppLog.debug(TAG, future.d().getLocalizedMessage(), future.d());
                        if (isUnauthorized(future.d())) {
                            notifyError(listener, ErrorType.REAUTHORIZE);
                        } else {
                            notifyError(listener, ErrorType.UNAUTHORIZED);
                        }
                        break;
                }
            }
        });
    }


    /**
     * The SDK is only called when both the SDK object and a registered listener exist.
     */
    @Override
    public void release() {
        super.release();
        jp.elvivan.android.sdk.e.a_2 authManager = jp.elvivan.android.sdk.c_2.a().c();

        if (authManager != null && profileListener != null) {
            authManager.b(profileListener);
        }
    }

    @Override
    protected void prepare(Activity activity) {

    }

    @Override
    protected void finish() {

    }

    @Override
    protected void logout() {
        jp.elvivan.android.sdk.c_2.a().c().c();
    }
}
