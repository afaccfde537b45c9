/*
 * Closes the activity once a dialog reports that it was dismissed, skipping finish() if the
 * activity is already finishing.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.ui.dialog.DismissCallback;

class FinishCallback
        implements DismissCallback {

    final WidgetPackDetailActivity activity;

    FinishCallback(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
