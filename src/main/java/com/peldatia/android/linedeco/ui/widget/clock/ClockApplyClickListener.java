/*
 * Click handler for the clock preview's apply button: it passes the clicked view to the activity's
 * onApply, then logs WIDGET_APPLY_DONE through FlurryTracker once onApply has returned.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class ClockApplyClickListener implements View.OnClickListener {
    final ClockWidgetPreviewActivity activity;

    ClockApplyClickListener(ClockWidgetPreviewActivity clockWidgetPreviewActivity) {
        super();
        activity = clockWidgetPreviewActivity;
    }

    @Override
    public void onClick(final View btnView) {
        activity.onApply(btnView);
        FlurryTracker.logTypedEvent(EventCode.WIDGET_APPLY_DONE);
    }
}
