/*
 * Maps a LoginProvider to the LoginMethod that performs it.
 */
package com.peldatia.android.linedeco.feature;

/**
 * LoginProvider 관련 클래스를 생성하는 팩토리 클래스.
 *
 */
public class LoginProviderFactory {

    /**
     * Both LINE types share LineLoginMethod, which receives the type. Any other value yields null,
     * and a null type throws in the switch.
     */
    public static LoginMethod create(LoginProvider type) {
        LoginMethod provider = null;
        switch (type) {
            case LINE_ACCOUNT:
            case LINE_APP:
                provider = new LineLoginMethod(type);
                break;
            case FACEBOOK:
                provider = new FacebookAuthProvider();
                break;
            case WECHAT:
                provider = new WechatLogin();
                break;
            default:
                break;
        }
        return provider;
    }

}
