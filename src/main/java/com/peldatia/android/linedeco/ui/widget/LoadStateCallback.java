/*
 * Gates loading on a version check. A supported version starts loading the widget pack; an
 * outdated version or a failed check closes the activity.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class LoadStateCallback
        implements VersionCheckListener {

    final WidgetPackDetailActivity activity;

    LoadStateCallback(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionSupported() {
        activity.loadWidgetPack();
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
