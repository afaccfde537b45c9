/*
 * Agreement dialog that starts a login with the given LoginMethod when accepted: prepare runs
 * before performLogin on the same activity. Declining reports cancellation to the listener without
 * touching the provider.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.JoinAgreementDialog;

class LoginFlowTask extends JoinAgreementDialog {

    final LoginMethod provider;
    final Activity activity;
    final LoginListener callback;

    LoginFlowTask(LoginMethod provider, Context context, Activity activity, LoginListener callback) {
        super(context);
        this.provider = provider;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAccept() {
        provider.prepare(activity);
        provider.performLogin(activity, callback);
    }

    @Override
    public void onDecline() {
        callback.onCancel();
    }

}
