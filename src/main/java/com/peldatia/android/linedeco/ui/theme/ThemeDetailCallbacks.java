/*
 * Responds to a version check for the theme detail screen. A supported version starts the
 * activity's data load, while an outdated version or a check error closes the activity without
 * loading.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

/**
 * 테마 상세 리스너
 */
class ThemeDetailCallbacks implements VersionCheckListener {

    final ThemeDetailActivity activity;

    ThemeDetailCallbacks(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionSupported() {
        activity.loadData();
    }

    @Override
    public void onVersionOutdated() {
        activity.finish();
    }

    @Override
    public void onVersionError(ErrorType error) {
        activity.finish();
    }
}
