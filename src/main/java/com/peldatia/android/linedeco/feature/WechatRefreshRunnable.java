/*
 * Handles a pending WeChat login on the application handler. With no stored code, it hides
 * progress and cancels the listener. Otherwise it shows progress on the provider's activity and
 * asks ApiManager to fetch the WeChat user for that code.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.api.ApiManager;

class WechatRefreshRunnable implements Runnable {

    final WechatLogin provider;

    WechatRefreshRunnable(WechatLogin provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        String code = SessionManager.pendingTag;
        LoginListener listener = SessionManager.getListener();
        if (code == null) {
            SessionManager.hideProgress();
            listener.onCancel();
        } else {
            SessionManager.showProgress(provider.activity);
            WechatUserInfoCallback callback = new WechatUserInfoCallback(this, listener);
            ApiManager.fetchWechatUser(LoginProvider.WECHAT, code, callback);
        }
    }

}
