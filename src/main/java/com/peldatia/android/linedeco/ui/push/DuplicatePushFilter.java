/*
 * Gates each incoming push against the user's notification setting and against repeats, and sends
 * custom string payloads to the push manager for display. Repeats are detected by push number,
 * which is kept in preferences.
 */
package com.peldatia.android.linedeco.ui.push;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.mplatform.client.PlatformClient;
import com.peldatia.android.mplatformpushlib.core.CustomHandler;
import com.peldatia.android.mplatformpushlib.message.PushMessage;

class DuplicatePushFilter implements CustomHandler {

    final PushManager controller;

    DuplicatePushFilter(PushManager controller) {
        this.controller = controller;
    }

    @Override
    public void onStringReceived(String customMessageData) {
        if (PreferenceHelper.isReceiveNoti()) {
            controller.showServerNotification(customMessageData);
        }
    }

    // Returns true when the message is consumed here and must not be shown.
    @Override
    public boolean handleMessage(PushMessage pushMessage) {
        // When notifications are off, a false state event goes to the platform client and the
        // message is consumed, so nothing is shown.
        if (!PreferenceHelper.isReceiveNoti()) {
            PlatformClient.getInstance(LineDecoApplication.getAppContext()).sendStateEvent(false);
            return true;
        }

        String lastPush = String.valueOf(pushMessage.getPushNo());

        // Only the most recent push number is kept. Pushes A, A drop the second, but A, B, A show
        // all three.
        if (PreferenceHelper.getLastPushNotificationData().equalsIgnoreCase(lastPush)) {
            AppLog.debug(PushManager.TAG, "Dulicated push - return;");
            return true;
        }

        PreferenceHelper.setLastPushNotificationData(lastPush);
        return false;
    }

}
