/*
 * Bridges the API callback for the minimum-version request to a VersionCheckListener. A result
 * becomes a supported or outdated call through VersionUtil.isVersionSupported, and an error's
 * ErrorType is passed straight through.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseMinimumVersion;
import com.peldatia.android.linedeco.api.ResultCallback;

final class MinimumVersionCallbackAdapter implements ResultCallback<BaseMinimumVersion> {

    final VersionCheckListener listener;

    MinimumVersionCallbackAdapter(VersionCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(BaseMinimumVersion baseResponse) {
        // A null response or a non-zero code counts as supported.
        if (VersionUtil.isVersionSupported(baseResponse)) {
            listener.onVersionSupported();
        } else {
            listener.onVersionOutdated();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        listener.onVersionError(errorType);
    }
}
