/*
 * Handles the outcome of the re-login that FriendStatusCallback starts through SessionManager. A
 * successful login repeats sendEventInvite with the original event, mid list and listener. A
 * failed or cancelled login finishes the activity, and a failure first shows the authorize-failed
 * dialog.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class FriendsErrorHandler implements LoginListener {
    final FriendStatusCallback parent;

    FriendsErrorHandler(FriendStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(parent.fragment.getActivity());
        parent.fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {
        parent.fragment.getActivity().finish();
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        parent.fragment.sendEventInvite(parent.event, parent.list, parent.callback);
    }
}
