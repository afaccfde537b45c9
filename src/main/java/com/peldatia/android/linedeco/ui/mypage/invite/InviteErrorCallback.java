/*
 * Handles the result of reauthorizing after the event fetch failed with REAUTHORIZE. Every path
 * clears loading. Success shows the content state and calls loadEvent again, which only runs once
 * loading is false. A login error shows the empty state and the authorize-failed dialog. A cancel
 * shows the empty state and leaves the screen through a back press.
 */
package com.peldatia.android.linedeco.ui.mypage.invite;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

class InviteErrorCallback implements LoginListener {

    final InviteEventCallback callback;

    public InviteErrorCallback(InviteEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        // Loading must be cleared before loadEvent, otherwise its guard would skip the new fetch.
        callback.fragment.stateManager.setState(EmptyViewState.CONTENT);
        callback.fragment.loading = false;
        callback.fragment.loadEvent();
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        callback.fragment.stateManager.setState(EmptyViewState.EMPTY);
        callback.fragment.loading = false;
        SessionManager.showAuthorizeFailedDialog(callback.fragment.getActivity());
    }

    @Override
    public void onCancel() {
        callback.fragment.stateManager.setState(EmptyViewState.EMPTY);
        callback.fragment.loading = false;
        callback.fragment.getActivity().onBackPressed();
    }
}
