/*
 * Passes push library events on to the platform client. Token events go through unchanged,
 * received and opened messages report their push number, and errors are reported before their
 * stack trace is printed. An opened message is also handed to the push manager after its code
 * event is sent.
 */
package com.peldatia.android.linedeco.ui.push;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.mplatform.client.PlatformClient;
import com.peldatia.android.mplatformpushlib.core.PushListener;
import com.peldatia.android.mplatformpushlib.message.PushMessage;

class PushRegistrationCallback implements PushListener {

    final PushManager controller;

    PushRegistrationCallback(PushManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(String event, String token, boolean success) {
        PlatformClient.getInstance(LineDecoApplication.getAppContext()).sendTokenEvent(event, token, success);
    }

    @Override
    public void onPushReceived(PushMessage pushMessage) {
        // A null message is ignored and no event is sent.
        if (pushMessage != null) {
            PlatformClient.getInstance(LineDecoApplication.getAppContext()).sendValueEvent(pushMessage.getPushNo());
        }
    }

    @Override
    public void onPushOpened(PushMessage pushMessage) {
        // The same null guard applies here, so the push manager is told only when a message
        // exists.
        if (pushMessage != null) {
            PlatformClient.getInstance(LineDecoApplication.getAppContext()).sendCodeEvent(pushMessage.getPushNo());

            controller.appendFromNotification(pushMessage);
        }
    }

    @Override
    public void onError(Throwable throwable, String message) {
        PlatformClient.getInstance(LineDecoApplication.getAppContext()).reportError(throwable);
        throwable.printStackTrace();
    }

}
