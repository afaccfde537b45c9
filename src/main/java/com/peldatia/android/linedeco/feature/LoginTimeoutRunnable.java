/*
 * Posted by fetchProfile 20 seconds ahead; unless a profile change or release removes it first, it
 * reports UNAUTHORIZED to the waiting listener.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.bean.ErrorType;

class LoginTimeoutRunnable implements Runnable {
    final FacebookAuthProvider provider;
    final LoginListener listener;

    LoginTimeoutRunnable(FacebookAuthProvider provider, LoginListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void run() {
        provider.notifyError(listener, ErrorType.UNAUTHORIZED);
    }
}
