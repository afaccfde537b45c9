/*
 * Facebook implementation of LoginMethod. performLogin either runs the SDK login or reuses the
 * SDK's current access token. fetchProfile then waits up to 20 seconds for the SDK profile before
 * applyProfile fills the SocialAccount and hands completion to GenderCallback. verifyToken checks
 * an existing token with a Graph "me" request through GraphResponseCallback, and falls back to a
 * full login when no token exists. release stops token tracking and cancels the pending timeout;
 * finish stops the profile tracker.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class FacebookAuthProvider extends LoginMethod {

	final static String tag = FacebookAuthProvider.class.getSimpleName();

    private final static String[] readPermissions = {"public_profile"};
    /**
     * Created once on the first performLogin and kept static, so every provider instance registers
     * on the same manager.
     */
    public static CallbackManager callbackManager;

    AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
	/**
	 * GraphResponseCallback compares Graph errors against the same literal values as
	 * errorCodeInvalidToken, subErrorCodeRevoked and subErrorCodeUnknown.
	 */
	private final int errorCodeInvalidToken = 190;
	private final int subErrorCodeRevoked = 458;
	private final int subErrorCodeAccountLocked = 459;
	private final int subErrorCodeUnknown = 460;
	private final int subErrorCodeDisabled = 463;
	private final int subErrorCodeExpired = 464;
	private final int subErrorCodeSuspended = 467;
	/**
	 * The no-argument constructor binds this to the Looper of the constructing thread; only the
	 * profile timeout is posted on it.
	 */
	Handler handler = new Handler();

    public FacebookAuthProvider() {
        super(LoginProvider.FACEBOOK);
	}

	@Override
	protected void prepare(Activity activity) {
		// no logic
	}

	@Override
	public void performLogin(Activity activity, LoginListener listener) {

		// With no live activity to start the login from, the listener gets a cancel and nothing
		// else runs.
		if (!ActivityHelper.isActivityAlive(activity)) {
            notifyCancel(listener);
            return;
        }

        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(LineDecoApplication.getAppContext());
        }
        initTracking();
		//facebook 콜백 생성
		if (callbackManager == null) {
			callbackManager = CallbackManager.Factory.create();
		}
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this, listener));

		// 인증시도
		if (AccessToken.getCurrentAccessToken() == null) {
			// No cached token, so the interactive SDK login runs, asking only for public_profile.
			LoginManager.getInstance().setLoginBehavior(LoginBehavior.SSO_WITH_FALLBACK);
			LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(readPermissions));
		} else {
			// A token already exists, so the SDK login is skipped; its expiry is stored in epoch
			// milliseconds from Date.getTime().
			SocialAccount session = new SocialAccount(LoginProvider.FACEBOOK);
			session.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
			session.setExpirationTime(AccessToken.getCurrentAccessToken().getExpires().getTime());
			fetchProfile(session, listener);
		}
	}

	@Override
	protected void verifyToken(Activity activity, LoginResultCallback listener) {
		if (!FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(LineDecoApplication.getAppContext());
		}
		initTracking();

		// With nothing to verify, a full login runs; ProviderLoginListener maps its outcome to a
		// boolean, requesting user info on success.
		if (AccessToken.getCurrentAccessToken() == null) {
			AppLog.error(tag, "currentAccessToken is null");
			performLogin(activity, new ProviderLoginListener(this, listener));
		} else {
			requestUserInfo(listener);
		}
	}

	@Override
	protected void finish() {
		if (profileTracker != null) {
			profileTracker.stopTracking();
		}
	}

	/**
	 * Sets the session's 200x200 picture URL from the SDK profile id, reporting UNAUTHORIZED when
	 * there is no session or no profile; callback may be null.
	 */
	public static void fetchProfilePicture(final ResultCallback<Boolean> callback) {

		SocialAccount session = SessionManager.getSession();
		if (session == null) {
			if (callback != null) {
				callback.onError(ErrorType.UNAUTHORIZED);
			}
			return;
		}

		if (isProfileAvailable()) {
			session.setHeadImageUrl("https://graph.facebook.com/" + Profile.getCurrentProfile().getId() + "/picture?width=200&height=200");
			if (callback != null) {
				callback.onResult(true);
			}
		} else {
			if (callback != null) {
				callback.onError(ErrorType.UNAUTHORIZED);
			}
		}
	}

	/**
	 * Uses the profile at once when the SDK has one; otherwise it replaces any earlier tracker and
	 * waits. The handler is cleared before the 20000 ms timeout is posted, so at most one timeout
	 * is pending. If no profile change arrives in 20 seconds, LoginTimeoutRunnable reports
	 * UNAUTHORIZED.
	 */
	public void fetchProfile(SocialAccount session, LoginListener listener) {

		if (isProfileAvailable()) {
			applyProfile(Profile.getCurrentProfile(), session, listener);
		} else {
			if (profileTracker != null) {
				profileTracker.stopTracking();
			}
			profileTracker = new FacebookProfileTracker(this, session, listener);
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new LoginTimeoutRunnable(this, listener), 20000L);
		}
	}

	/**
	 * Does nothing when profile or session is null. Otherwise it queues an asynchronous Graph
	 * request for the profile id and passes the listener to GenderCallback; this method never
	 * calls the listener itself.
	 */
	final void applyProfile(Profile profile, SocialAccount session, LoginListener listener) {
		if (profile != null && session != null) {
			GraphRequest graphReq = new GraphRequest(AccessToken.getCurrentAccessToken(),
					profile.getId(), null, HttpMethod.GET, new GenderCallback(this, session, listener));
			graphReq.executeAsync();
			session.setUserId(profile.getId());
			session.setNickname(profile.getName());
			session.setHeadImageUrl("https://graph.facebook.com/" + profile.getId() + "/picture?width=200&height=200");
		}
	}

	/**
	 * profile 데이터에 접근할 수 있는지 확인한다.
	 */
	private static boolean isProfileAvailable() {

		// True only when both a current token and a current profile exist; any SDK exception is
		// logged and counts as unavailable.
		boolean available = false;
		try {
			Profile profile = Profile.getCurrentProfile();

			if (AccessToken.getCurrentAccessToken() != null && profile != null) {
				available = true;
			}
		} catch (Exception e) {
			AppLog.error(tag, e.toString());
		}

		return available;
	}

    @Override
    protected void logout() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void release() {
        super.release();
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void initTracking() {
        if (accessTokenTracker == null) {
            accessTokenTracker = new FacebookTokenTracker(this);
        }
	}

	/**
	 * Requires a current token, since getToken is called on it directly; GraphResponseCallback
	 * turns the response into true or false.
	 */
	void requestUserInfo(LoginResultCallback callback) {
		GraphRequest.Callback graphCallback = new GraphResponseCallback(this, callback);
		GraphRequest request = buildUserInfoRequest(AccessToken.getCurrentAccessToken().getToken());
		request.setCallback(graphCallback);
		request.executeAsync();
	}

	private GraphRequest buildUserInfoRequest(String token) {
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,first_name,middle_name,last_name,link");
		parameters.putString("access_token", token);
		// The token travels as the access_token parameter, so the request carries a null
		// AccessToken and no callback until requestUserInfo sets one.
		return new GraphRequest(null, "me", parameters, HttpMethod.GET, null);
	}
}
