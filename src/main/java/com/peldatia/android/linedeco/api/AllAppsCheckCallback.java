/*
 * Turns a ResultCallback<Boolean> into an ActionCallback. Any result (true, false or null) is
 * reported as success, and any error as failure.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;

final class AllAppsCheckCallback implements ResultCallback<Boolean> {
    final ActionCallback callback;

    AllAppsCheckCallback(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public void onResult(Boolean result) {
        callback.onSuccess();
    }

    @Override
    public void onError(ErrorType errorType) {
        callback.onFailure();
    }
}
