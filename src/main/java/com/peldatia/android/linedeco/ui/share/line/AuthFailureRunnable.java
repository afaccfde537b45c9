/*
 * Runs on the fragment's main-thread handler after a failed LINE login and reports
 * LINE_AUTHENTICATION_FAILURE to the host activity's ErrorListener, if the host has one.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

class AuthFailureRunnable implements Runnable {
    final LoginStateCallback parent;

    AuthFailureRunnable(LoginStateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // callback stays null when the host activity does not implement ErrorListener, so the
        // report is skipped.
        if (parent.fragment.callback != null) {
            parent.fragment.callback.onError(ErrorType.LINE_AUTHENTICATION_FAILURE);
        }
    }
}
