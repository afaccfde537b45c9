/*
 * Forwards the outcome of a user data count request to the listener held by the DataUploadManager
 * and ignores the count itself. Nothing is called while that listener is null.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;

class UserDataCountCallback implements ResultCallback<BaseUserDataCount> {

    final DataUploadManager presenter;

    UserDataCountCallback(DataUploadManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseUserDataCount result) {
        // The listener is read when the callback fires, so whatever is set on the presenter at
        // that moment receives the result.
        if (null != this.presenter.listener) {
            this.presenter.listener.onSuccess();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (null != this.presenter.listener) {
            this.presenter.listener.onError(errorType);
        }
    }

}
