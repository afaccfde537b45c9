/*
 * Acts as a LoginListener that moves login results onto its looper's thread. postResult, postError
 * and cancel send messages with codes 0, 1 and 2, and handleMessage turns each into the matching
 * listener callback. Any other code is ignored.
 */
package com.peldatia.android.linedeco.feature;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.peldatia.android.linedeco.bean.ErrorType;

public abstract class LoginResultHandler extends Handler implements LoginListener {

    public LoginResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                onLoginSuccess((SocialAccount) msg.obj);
                break;
            case 1:
                onLoginError((ErrorType) msg.obj);
                break;
            case 2:
                onCancel();
                break;
        }
    }

    public void postResult(SocialAccount account) {
        sendMessage(createMessage(0, account));
    }

    public void postError(ErrorType errorType) {
        sendMessage(createMessage(1, errorType));
    }

    public void cancel() {
        sendEmptyMessage(2);
    }

    /**
     * If obtainMessage returns null, a new Message is used, so what is set again explicitly in
     * both cases.
     */
    private <T> Message createMessage(int code, T object) {
        Message message = obtainMessage(code);
        if (message == null) {
            message = new Message();
        }
        message.what = code;
        message.obj = object;
        return message;
    }
}
