/*
 * Shows one More-menu detail screen, picked by the MenuType passed in the "moreDetailType" extra,
 * as a fragment inside this activity. When the type is highlighted and no session exists, it first
 * starts LoginActivity with request code 111. The detail is shown only after that login returns
 * RESULT_OK, through a ShowDetailRunnable run by FirstLoginToast.runIfActive. A failed or canceled
 * login finishes the activity. A missing intent, type or fragment shows a retry toast and also
 * finishes. The moreType field is shared with ShowDetailRunnable, which reads it once login
 * completes.
 */
package com.peldatia.android.linedeco.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;
import com.peldatia.android.linedeco.ui.main.LoginActivity;

public class MoreDetailActivity extends BaseActionBarActivity {
    public static final String TAG = MoreDetailActivity.class.getSimpleName();

    /* package */ MenuType moreType;

    /**
     * Assigned only when a detail fragment is actually attached in showMoreDetail.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail);
        Intent intent = getIntent();
        if (intent != null) {
            // Key must match the one MoreFragment puts when it launches this activity.
            moreType = (MenuType) intent.getSerializableExtra("moreDetailType");
            if (moreType != null) {

                // 로그인을 요청해야하는 경우
                if (moreType.isHighlighted() && !SessionManager.isLoggedIn()) {
                    // Forwards the invite-friends flag into the login profile bundle, so login
                    // started from the invite entry keeps that context.
                    boolean forInviteFriends = intent.getBooleanExtra("forInviteFriends", false);
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtras(LoginActivity.createProfileBundle(false, forInviteFriends));
                    // Request code 111 is routed to onLoginResult by onActivityResult.
                    startActivityForResult(loginIntent, 111);
                } else {
                    showMoreDetail(moreType);
                }
            } else {
                // Without a menu type there is nothing to show, so the user gets a retry toast and
                // the screen closes.
                Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(MoreDetailActivity.class.getSimpleName());
        // Only for a WeChat login is the auth provider cast to WechatLogin.
        if (SessionManager.isWeChat()) {
            WechatLogin wechatLogin = (WechatLogin) SessionManager.getAuthProvider();
            wechatLogin.shouldShowPopup();
        }
    }

    /* package */ void showMoreDetail(MenuType type) {
        // Builds the fragment from the moreType field; a type with no detail fragment yields null
        // and ends the activity.
        Fragment fragment = moreType.createFragment();
        if (fragment == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.moreDetailActivity_fragment, fragment);
            // Allowing state loss lets the replace go through even when it runs after state was
            // saved, such as from a result callback, at the cost of the transaction possibly not
            // surviving a restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Request code 1 simply re-shows the current detail.
            case 1:
                showMoreDetail(moreType);
                break;
            case 111:
                onLoginResult(resultCode, intent);
                break;
        }
    }

    private void onLoginResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // Success defers showing the detail to FirstLoginToast; any other result closes the
            // activity, since no detail was attached.
            FirstLoginToast.runIfActive(this, new ShowDetailRunnable(this));
        } else {
            finish();
        }
    }
}
