/*
 * Turns the Graph "me" response from requestUserInfo into a yes/no token check. Only error code
 * 190 with subcode 458 or 460 reports invalid. Every other response, including other errors,
 * reports valid, and a null callback reports nothing.
 */
package com.peldatia.android.linedeco.feature;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class GraphResponseCallback implements GraphRequest.Callback {
    final FacebookAuthProvider provider;
    final LoginResultCallback callback;

    GraphResponseCallback(FacebookAuthProvider provider, LoginResultCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() != null && response.getError().getErrorCode() == 190) {
            int subError = response.getError().getSubErrorCode();
            if (subError == 458 || subError == 460) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
        }
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
