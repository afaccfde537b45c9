// Stand-in for the LINE SDK's login future implementation: the obfuscated future (e.b_2) under the
// readable LoginFuture the app's files name.
package jp.elvivan.android.sdk.internal.login;

import java.util.concurrent.CompletableFuture;

import jp.elvivan.android.sdk.FutureStatus;
import jp.elvivan.android.sdk.e.b_2;
import jp.elvivan.android.sdk.f.a_2;
import jp.elvivan.android.sdk.login.FutureListener;
import jp.elvivan.android.sdk.login.LoginCallback;
import jp.elvivan.android.sdk.login.LoginFuture;
import jp.elvivan.android.sdk.model.GroupList;
import jp.elvivan.android.sdk.model.UserProfile;

public class LineLoginFutureImpl extends b_2 implements LoginFuture {

    private final long timestamp = System.currentTimeMillis();
    final CompletableFuture<a_2> completion = new CompletableFuture<a_2>();

    @Override
    protected void complete(FutureStatus status, a_2 accessToken, Throwable error) {
        super.complete(status, accessToken, error);
        completion.complete(accessToken);
    }

    @Override
    public boolean addListener(FutureListener listener) {
        return false;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The stand-in signs in without a LoginCallback, a group list or a user profile, so these
     * three answer null.
     */
    @Override
    public LoginCallback getLoginCallback() {
        return null;
    }

    @Override
    public GroupList getProfile() {
        return null;
    }

    @Override
    public UserProfile getAccessToken() {
        return null;
    }

    @Override
    public Throwable getError() {
        return h();
    }
}
