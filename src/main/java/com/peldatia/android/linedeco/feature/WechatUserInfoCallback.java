/*
 * Receives the result of exchanging a WeChat code. It builds a new WECHAT SocialAccount from the
 * returned tokens and hands it to fetchFullUserInfo. On error it hides progress and cancels the
 * login.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWechatUserInfo;

class WechatUserInfoCallback implements ResultCallback<BaseWechatUserInfo> {

    final WechatRefreshRunnable parent;
    final LoginListener callback;

    WechatUserInfoCallback(WechatRefreshRunnable parent, LoginListener callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResult(BaseWechatUserInfo info) {
        String accessToken = info.getAccessToken();
        String openId = info.getOpenId();

        SocialAccount accountInfo = new SocialAccount(LoginProvider.WECHAT);
        accountInfo.setAccessToken(accessToken);
        // The expiry becomes absolute: an expires-in of 7200 is stored as now plus 7,200,000 ms.
        accountInfo.setExpirationTime(System.currentTimeMillis() + (info.getExpiresIn() * 1000));
        accountInfo.setRefreshToken(info.getRefreshToken());
        accountInfo.setOpenId(openId);
        parent.provider.fetchFullUserInfo(accountInfo, callback);
    }

    @Override
    public void onError(ErrorType error) {
        SessionManager.hideProgress();
        callback.onCancel();
    }

}
