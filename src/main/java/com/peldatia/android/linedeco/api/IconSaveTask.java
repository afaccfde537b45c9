/*
 * Background task that inserts the held icon through the application's widgetManager and returns
 * insertIcon's Boolean result. Its string arguments are ignored.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

final class IconSaveTask extends BackgroundTask<String, String, Boolean> {
    final BaseIcon icon;

    IconSaveTask(ResultCallback callback, BaseIcon icon) {
        super(callback);
        this.icon = icon;
    }

    @Override
    public Boolean loadInBackground(String... arg) {
        return LineDecoApplication.widgetManager.insertIcon(this.icon);
    }
}
