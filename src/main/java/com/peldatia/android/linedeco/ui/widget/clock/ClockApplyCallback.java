/*
 * Receives the result of a wallpaper apply started from the clock preview screen: on completion it
 * dismisses the activity's apply dialog and clears its applying flag, and on cancel it hands over
 * to finishApply.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplyListener;

class ClockApplyCallback implements WallpaperApplyListener {
    final ClockWidgetPreviewActivity activity;

    ClockApplyCallback(ClockWidgetPreviewActivity clockWidgetPreviewActivity) {
        super();
        activity = clockWidgetPreviewActivity;
    }

    @Override
    public void onComplete() {
        activity.applyDialog.dismiss();
        activity.applying = false;
    }

    @Override
    public void onCancel() {
        activity.finishApply();
    }
}
