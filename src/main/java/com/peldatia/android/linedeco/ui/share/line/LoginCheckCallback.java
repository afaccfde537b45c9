/*
 * First login check for BaseLineShareFragment. Invite targets also need an app session. Without
 * one, or when this check fails, LoginActivity is started with request code 111, and the
 * fragment's onActivityResult decides whether to show the content. Other targets show the content
 * on success through the fragment handler. On failure they retry with checkLineAuth, which hands
 * control to LoginStateCallback.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.share.line.ShareCallback;
import com.peldatia.android.linedeco.ui.main.LoginActivity;

class LoginCheckCallback implements ShareCallback<jp.elvivan.android.sdk.f.a_2> {
    final BaseLineShareFragment fragment;
    final View root;
    final Bundle savedInstanceState;

    LoginCheckCallback(BaseLineShareFragment fragment, View root, Bundle savedInstanceState) {
        this.fragment = fragment;
        this.root = root;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onSuccess(jp.elvivan.android.sdk.f.a_2 profile) {
        if (fragment.shareType.isInvite() && !SessionManager.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            intent.putExtras(LoginActivity.createProfileBundle(false, true));
            fragment.startActivityForResult(intent, 111);
        } else {
            // Posted through the fragment handler so the view change runs on the main thread. It
            // is dropped if onDestroyView clears the queue first.
            fragment.handler.post(new ShowViewAfterLoginRunnable(this));
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (fragment.shareType.isInvite()) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            intent.putExtras(LoginActivity.createProfileBundle(false, true));
            fragment.startActivityForResult(intent, 111);
        } else {
            fragment.checkLineAuth(root, savedInstanceState);
        }
    }

    /**
     * Does nothing, so the view stays hidden and the activity stays open.
     */
    @Override
    public void onCancel() {
        // pass
    }
}
