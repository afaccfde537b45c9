/*
 * Wraps a ResultCallback. On success, the received icon mapping list is stamped with the current
 * time and applied through IconPackageBO, and only then is true reported to the wrapped callback.
 * Errors are passed through unchanged.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconMappingList;

final class IconMappingCallback implements ResultCallback<BaseIconMappingList> {
    final ResultCallback callback;

    IconMappingCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(BaseIconMappingList result) {
        result.setIconMappingDate(System.currentTimeMillis());
        IconPackageBO.updateIconMappings(result);
        this.callback.onResult(Boolean.valueOf(true));
    }

    @Override
    public void onError(ErrorType errorType) {
        this.callback.onError(errorType);
    }
}
