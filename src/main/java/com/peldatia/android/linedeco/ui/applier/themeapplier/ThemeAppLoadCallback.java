/*
 * Continues AppIconListAdapter.loadItems once icon data is ready. It builds rows for the theme
 * from the installed packages, appends them to the adapter's list, and then reports success to the
 * caller's callback. A null result from buildItems, or a load failure, is reported as onFailure.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;

import com.peldatia.android.linedeco.api.ActionCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;

import java.util.ArrayList;

class ThemeAppLoadCallback implements ActionCallback {

    final Context context;
    final ActionCallback callback;
    final BaseTheme theme;
    final AppIconListAdapter adapter;

    ThemeAppLoadCallback(AppIconListAdapter adapter, BaseTheme theme, Context context, ActionCallback callback) {
        this.adapter = adapter;
        this.theme = theme;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {

        // Rows are built with the adapter's own context, while the PackageManager comes from the
        // context passed to loadItems.
        ArrayList<AppIconItem> items = AppIconItem.buildItems(adapter.context, theme, context.getPackageManager());

        if (items == null) {
            callback.onFailure();
        } else {
            adapter.items.addAll(items);
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }

}
