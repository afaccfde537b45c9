// Stand-in for the LINE SDK's auth manager: signs in one local account at once, with a token made
// on the device; tokens live in memory only and are renewed when they expire.
package jp.elvivan.android.sdk.internal.login;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;

import jp.elvivan.android.sdk.FutureStatus;
import jp.elvivan.android.sdk.d.a_2;
import jp.elvivan.android.sdk.e.f;
import jp.elvivan.android.sdk.login.AuthManager;
import jp.elvivan.android.sdk.login.FriendSelectionListener;
import jp.elvivan.android.sdk.login.LoginFuture;

public class LineAuthManagerImpl implements jp.elvivan.android.sdk.e.a_2, AuthManager {

    public static final String LOCAL_MID = "U00000000000000000000000000000001";
    public static final String LOCAL_NAME = "LINE User";
    static final long TOKEN_LIFETIME_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final List<f> tokenListeners = new ArrayList<f>();
    private final List<FriendSelectionListener> selectionListeners = new ArrayList<FriendSelectionListener>();
    private jp.elvivan.android.sdk.f.a_2 accessToken;
    private LineLoginFutureImpl loginFuture;

    /**
     * The activity is ignored and the login ends at once with no screen shown; the real LINE SDK
     * sends the user to LINE or a web login to approve, and gets its token from the LINE server.
     */
    @Override
    public LineLoginFutureImpl login(Activity activity) {
        loginFuture = new LineLoginFutureImpl();
        accessToken = newToken(UUID.randomUUID().toString());
        loginFuture.complete(FutureStatus.SUCCESS, accessToken, null);
        return loginFuture;
    }

    @Override
    public LineLoginFutureImpl a(Activity activity) {
        return login(activity);
    }

    @Override
    public LoginFuture startLogin(Activity signInActivity) {
        return a(signInActivity);
    }

    @Override
    public Future<?> getFuture() {
        return loginFuture != null ? loginFuture.completion : null;
    }

    public LoginFuture getLoginFuture() {
        return loginFuture;
    }

    @Override
    public void c() {
        accessToken = null;
    }

    @Override
    public void a(f listener) {
        tokenListeners.add(listener);
    }

    @Override
    public void b(f listener) {
        tokenListeners.remove(listener);
    }

    @Override
    public boolean registerListener(FriendSelectionListener listener) {
        return selectionListeners.add(listener);
    }

    @Override
    public boolean unregisterListener(FriendSelectionListener listener) {
        return selectionListeners.remove(listener);
    }

    /**
     * Lets an API call go on when signed in, renewing an expired token first and telling the token
     * listeners; otherwise fails the call with NOT_FOUND_ACCESS_TOKEN and answers false.
     */
    public boolean checkToken(jp.elvivan.android.sdk.b.b_2<?> future) {
        if (accessToken == null) {
            future.complete(null, new jp.elvivan.android.sdk.d.b_2(a_2.NOT_FOUND_ACCESS_TOKEN, null, "Not signed in"));
            return false;
        }
        if (accessToken.c <= System.currentTimeMillis()) {
            accessToken = newToken(accessToken.d);
            for (f listener : new ArrayList<f>(tokenListeners)) {
                listener.a(accessToken);
            }
        }
        return true;
    }

    private jp.elvivan.android.sdk.f.a_2 newToken(String refreshToken) {
        return new jp.elvivan.android.sdk.f.a_2(LOCAL_MID, UUID.randomUUID().toString(),
                System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS, refreshToken);
    }
}
