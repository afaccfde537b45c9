package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * <p>A callback method interface which is called on the authorization and identification is completed.</p>
 */
public interface LoginListener {

    /** <p>Called on a login success.</p> */
    void onLoginSuccess(SocialAccount session);

    /** <p>Called on a login failed.</p> */
    void onLoginError(ErrorType errorType);

    /** <p>Called on login canceled.</p> */
    void onCancel();

}
