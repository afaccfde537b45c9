/*
 * Receives the result of the second login attempt, the one checkLineAuth makes with the activity.
 * Success and failure are posted to the fragment handler: success shows the content, and failure
 * reports LINE_AUTHENTICATION_FAILURE to the host's ErrorListener. A cancel finishes the activity
 * at once, without posting.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.share.line.ShareCallback;

class LoginStateCallback implements ShareCallback<jp.elvivan.android.sdk.f.a_2> {
    final BaseLineShareFragment fragment;
    final View root;
    final Bundle savedInstanceState;

    LoginStateCallback(BaseLineShareFragment fragment, View root, Bundle savedInstanceState) {
        this.fragment = fragment;
        this.root = root;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onSuccess(jp.elvivan.android.sdk.f.a_2 profile) {
        fragment.handler.post(new ShowViewAfterAuthRunnable(this));
    }

    @Override
    public void onError(ErrorType errorType) {
        fragment.handler.post(new AuthFailureRunnable(this));
    }

    @Override
    public void onCancel() {
        fragment.finishActivity();
    }
}
