/*
 * onCreate reads the bundles built by the two static helpers to pick the login scope and decide
 * which buttons show. Each sign-in button hands its provider, that scope and a new
 * LoginResultListener to SessionManager.startLogin. The result is set to canceled up front, so
 * leaving any other way reports failure. onActivityResult forwards results to Facebook's callback
 * manager whenever one exists.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.feature.FacebookAuthProvider;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.LoginScope;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;

/**
 * The sign-in screen: a LINE, a Facebook and a WeChat button. Applying an item to the LINE
 * profile and inviting LINE friends need a LINE account, so those show the LINE button alone. It
 * ends with RESULT_OK once signed in and RESULT_CANCELED otherwise (LoginResultListener).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The static helpers and onCreate must use the same key strings.
     */
    static final String EXTRA_FROM_HOME = "fromHome";
    static final String EXTRA_FOR_PROFILE = "forProfile";
    static final String EXTRA_FOR_INVITE_FRIENDS = "forInviteFriends";

    /**
     * Setting either flag to true hides the Facebook and WeChat buttons. forInviteFriends also
     * shows the login message.
     */
    public static Bundle createProfileBundle(boolean forProfile, boolean forInviteFriends) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_FOR_PROFILE, forProfile);
        bundle.putBoolean(EXTRA_FOR_INVITE_FRIENDS, forInviteFriends);
        return bundle;
    }

    /**
     * A login from the home screen is reported to the server under the home scope.
     */
    public static Bundle createHomeBundle(boolean fromHome) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_FROM_HOME, fromHome);
        return bundle;
    }

    /**
     * Stays None unless the intent marks a login from home. The value goes to every startLogin
     * call.
     */
    private LoginScope scope = LoginScope.None;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Set first, so back, the cancel button, or a login that never succeeds all end with
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        // A missing extra counts as false, which keeps the scope at None.
        if (intent.getBooleanExtra(EXTRA_FROM_HOME, false)) {
            scope = LoginScope.Home;
        }
        boolean forInviteFriends = intent.getBooleanExtra(EXTRA_FOR_INVITE_FRIENDS, false);
        // For example, forInviteFriends true and forProfile false give lineOnly true. That leaves
        // the message, the LINE button and the cancel button visible.
        boolean lineOnly = forInviteFriends || intent.getBooleanExtra(EXTRA_FOR_PROFILE, false);

        findViewById(R.id.login_message).setVisibility(forInviteFriends ? View.VISIBLE : View.GONE);
        findViewById(R.id.login_facebook_button).setVisibility(lineOnly ? View.GONE : View.VISIBLE);
        findViewById(R.id.login_wechat_button).setVisibility(lineOnly ? View.GONE : View.VISIBLE);

        // Listeners go on hidden buttons too. A GONE view cannot be clicked, so only the visible
        // ones act.
        findViewById(R.id.login_line_button).setOnClickListener(this);
        findViewById(R.id.login_facebook_button).setOnClickListener(this);
        findViewById(R.id.login_wechat_button).setOnClickListener(this);
        findViewById(R.id.login_cancel_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_line_button) {
            SessionManager.startLogin(LoginProvider.LINE_APP, this, scope, new LoginResultListener(this));
        } else if (id == R.id.login_facebook_button) {
            SessionManager.startLogin(LoginProvider.FACEBOOK, this, scope, new LoginResultListener(this));
        } else if (id == R.id.login_wechat_button) {
            SessionManager.startLogin(LoginProvider.WECHAT, this, scope, new LoginResultListener(this));
        } else {
            // Any other id, which here is the cancel button, closes with the canceled result
            // already set.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login reports back through this activity's result.
        if (FacebookAuthProvider.callbackManager != null) {
            FacebookAuthProvider.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
