/*
 * Receives the server's reply to a push-token registration made by
 * PreferenceHelper.setReceiveNoti. It logs the reply and forwards the server's receive flag to the
 * platform client's state event; errors are ignored.
 */
package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePushToken;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.mplatform.client.PlatformClient;

final class PushTokenCallback implements ResultCallback<BasePushToken> {
    /**
     * The flag the registration was sent with; here it only appears in the debug log.
     */
    final boolean receiveNoti;

    PushTokenCallback(boolean receiveNoti) {
        this.receiveNoti = receiveNoti;
    }

    @Override
    public void onResult(BasePushToken result) {
        AppLog.debug("LineDecoPreferenceHelper", "result:" + result);
        AppLog.debug("LineDecoPreferenceHelper", "LineDecoApplication:setReceiveNoti:" + receiveNoti);
        // pass the server's push receive state on to the platform client
        PlatformClient.getInstance(LineDecoApplication.getAppContext()).sendStateEvent(result.isUseYn());
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
