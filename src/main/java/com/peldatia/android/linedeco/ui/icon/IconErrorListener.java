package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

/**
 * Continues with fetchIconData only when the version is supported. An outdated version or
 * a failed check closes the activity.
 */
class IconErrorListener implements VersionCheckListener {
    private final IconDetailActivity activity;

    IconErrorListener(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionSupported() {
        activity.fetchIconData();
    }

    @Override
    public void onVersionOutdated() {
        activity.finish();
    }

    @Override
    public void onVersionError(ErrorType errorType) {
        activity.finish();
    }
}
