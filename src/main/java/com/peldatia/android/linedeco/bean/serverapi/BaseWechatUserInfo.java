/*
 * Holds the WeChat token fields for reading through getters; nothing sets them here.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * WeChat sign-in tokens. expiresIn is in seconds.
 */
public class BaseWechatUserInfo extends BaseResponse {
    private static final long serialVersionUID = 2203437806532004457L;

    String accessToken;
    String openId;
    /**
     * To get milliseconds, multiply by 1000; for example, 7200 seconds becomes 7200000.
     */
    long expiresIn;
    String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
