/*
 * Handles the result of a user data upload. On success it marks the upload as done in preferences,
 * then deletes all local data held by settingsManager and sessionManager, logging each deleteAll
 * result, and finally passes the count to the wrapped callback. Errors are forwarded unchanged and
 * leave local data in place.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.util.logging.AppLog;

final class UserDataSyncCallback implements ResultCallback<BaseUserDataCount> {
    final ResultCallback callback;

    UserDataSyncCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(BaseUserDataCount result) {
        // The flag is set before the local deletes run, so it stays true even if one of them
        // throws.
        PreferenceHelper.setUserDataUploaded(true);
        AppLog.debug("ApiManager", "uploadUserData: FavoriteBO.deleteAll():" + LineDecoApplication.settingsManager.deleteAll());
        AppLog.debug("ApiManager", "uploadUserData: DownloadBO.deleteAll():" + LineDecoApplication.sessionManager.deleteAll());
        this.callback.onResult(result);
    }

    @Override
    public void onError(ErrorType errorType) {
        this.callback.onError(errorType);
    }
}
