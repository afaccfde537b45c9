/*
 * Returns the login future held by the SDK-wide auth manager. It casts to the concrete future type
 * only after instanceof checks on both the manager and the future, so a mismatched implementation
 * fails with a descriptive RuntimeException instead of a ClassCastException.
 */
package jp.elvivan.android.sdk.activity;

import jp.elvivan.android.sdk.LineSdk;
import jp.elvivan.android.sdk.internal.login.LineAuthManagerImpl;
import jp.elvivan.android.sdk.internal.login.LineLoginFutureImpl;
import jp.elvivan.android.sdk.login.AuthManager;
import jp.elvivan.android.sdk.login.LoginFuture;

public final class LoginFutures {

    /**
     * LineAuthManagerImpl 에 등록 되있는 LoginFutureImpl 을 얻는다.
     *
     * @return LineLoginFutureImpl
     */
    protected static final LineLoginFutureImpl getLoginFuture() {
        AuthManager authManager = LineSdk.getInstance().getAuthManager();
        if (!(authManager instanceof LineAuthManagerImpl)) {
            throw new RuntimeException(
                    "AuthManager instance was not jp.elvivan.android.sdk"
                            + ".login.impl.LineAuthManagerImpl.");
        }
        LoginFuture future = ((LineAuthManagerImpl) authManager).getLoginFuture();
        // A null future passes this check and is returned as null, so callers must handle a null
        // result.
        if (future != null && !(future instanceof LineLoginFutureImpl)) {
            throw new RuntimeException(
                    "LoginFuture instance was not jp.elvivan.android.sdk"
                            + ".login.impl.LineLoginFutureImpl.");
        }
        return (LineLoginFutureImpl) future;
    }

}
