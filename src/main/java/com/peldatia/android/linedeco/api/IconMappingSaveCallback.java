/*
 * Wraps a ResultCallback for an icon mapping download. On success it stamps the list with the
 * current time, reloads the installed apps for the held context, applies the mappings and reports
 * true to the wrapped callback. Errors are forwarded unchanged.
 */
package com.peldatia.android.linedeco.api;

import android.content.Context;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconMappingList;

final class IconMappingSaveCallback implements ResultCallback<BaseIconMappingList> {
    final Context context;
    final ResultCallback callback;

    IconMappingSaveCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(BaseIconMappingList result) {
        result.setIconMappingDate(System.currentTimeMillis());
        IconPackageBO.loadInstalledApps(this.context);
        IconPackageBO.updateIconMappings(result);
        // The wrapped callback receives Boolean true, not the mapping list, so it must be one that
        // expects a Boolean result.
        this.callback.onResult(Boolean.valueOf(true));
    }

    @Override
    public void onError(ErrorType errorType) {
        this.callback.onError(errorType);
    }
}
