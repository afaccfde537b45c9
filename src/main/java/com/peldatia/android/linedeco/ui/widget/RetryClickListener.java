/*
 * Retry handler that restarts the widget pack load by calling loadWidgetPack() on the activity.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.View;

class RetryClickListener
        implements View.OnClickListener {

    final WidgetPackDetailActivity activity;

    RetryClickListener(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadWidgetPack();
    }
}
