/*
 * Background task that toggles the held value's favorite state through settingsManager and returns
 * toggleFavorite's Boolean result.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.LineDecoApplication;

final class ObjectSaveTask extends BackgroundTask<String, String, Boolean> {
    final Object value;

    ObjectSaveTask(ResultCallback callback, Object value) {
        super(callback);
        this.value = value;
    }

    @Override
    public Boolean loadInBackground(String... arg) {
        return LineDecoApplication.settingsManager.toggleFavorite(this.value);
    }
}
