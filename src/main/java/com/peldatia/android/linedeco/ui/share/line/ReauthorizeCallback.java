/*
 * Login listener for re-authorizing friend selection. On success it finishes
 * LineFriendsSelectActivity and starts it again with the same intent. On error it reports
 * LINE_AUTHENTICATION_FAILURE and finishes, and on cancel it only finishes.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.bean.ErrorType;

class ReauthorizeCallback implements LoginListener {

    final LineFriendsSelectActivity activity;

    ReauthorizeCallback(LineFriendsSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        // 재인증 성공시 Activity(LineFriendsSelectActivity) re-start한다.
        activity.finish();
        // Reusing getIntent gives the new instance the same extras; starting after finish still
        // works because finish only schedules the teardown.
        activity.startActivity(activity.getIntent());
    }

    @Override
    public void onLoginError(ErrorType error) {
        // Login 오류가 났을때는 Finish.
        activity.onError(ErrorType.LINE_AUTHENTICATION_FAILURE);
        activity.finish();
    }

    @Override
    public void onCancel() {
        // 유저가 Cancel 버튼을 눌렀을때도 finish.
        activity.finish();
    }
}
