package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePush;
import com.peldatia.android.linedeco.ui.push.PushMessage;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * Shows the icon push that the server offers for a newly installed app.
 */
class InstallAppIconPushCallback implements ResultCallback<BasePush> {
    final InstallAppIconPushService service;

    final String appName;

    InstallAppIconPushCallback(InstallAppIconPushService service, String appName) {
        this.service = service;
        this.appName = appName;
    }

    @Override
    public void onResult(BasePush basePush) {
        // A push without headline, title or scheme is not shown.
        if (basePush != null && basePush.isProperData()) {
            AppLog.debug("InstallAppIconPush", "icon push for " + appName);
            service.dispatchPush(PushMessage.fromBasePush(basePush));
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // NOP
    }
}
