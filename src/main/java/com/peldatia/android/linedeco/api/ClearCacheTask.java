/*
 * Background task that reloads the installed-app list through IconPackageBO with the application
 * context and returns true once the reload finishes.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.LineDecoApplication;

final class ClearCacheTask extends BackgroundTask<String, String, Boolean> {
    ClearCacheTask(ResultCallback callback) {
        super(callback);
    }

    @Override
    public Boolean loadInBackground(String... arg) {
        IconPackageBO.loadInstalledApps(LineDecoApplication.getAppContext());
        return true;
    }
}
