/*
 * Reacts to the wallpaper apply started by WeatherWidgetPreviewActivity. Both outcomes close the
 * progress dialog when it exists, is showing and the activity is not finishing. A cancel then runs
 * the base finishApply through callSuperFinishApply, skipping the weather override.
 */
package com.peldatia.android.linedeco.ui.widget.weather;

import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplyListener;

class WeatherApplyCallback implements WallpaperApplyListener {
    final WeatherWidgetPreviewActivity activity;

    WeatherApplyCallback(WeatherWidgetPreviewActivity weatherwidgetpreviewactivity) {
        super();
        activity = weatherwidgetpreviewactivity;
    }

    @Override
    public void onCancel() {
        if (activity.applyProgressDialog != null && activity.applyProgressDialog.isShowing() && !activity.isFinishing()) {
            activity.applyProgressDialog.dismiss();
        }
        activity.callSuperFinishApply();
    }

    @Override
    public void onComplete() {
        if (activity.applyProgressDialog != null && activity.applyProgressDialog.isShowing() && !activity.isFinishing()) {
            activity.applyProgressDialog.dismiss();
        }
    }
}
