/*
 * Cancel listener that finishApply sets on the location dialog when no place is saved; cancelling
 * that dialog takes no further action.
 */
package com.peldatia.android.linedeco.ui.widget.weather;

import android.content.DialogInterface;

class WeatherEmptyCancelListener implements DialogInterface.OnCancelListener {
    final WeatherWidgetPreviewActivity activity;

    WeatherEmptyCancelListener(WeatherWidgetPreviewActivity weatherwidgetpreviewactivity) {
        super();
        activity = weatherwidgetpreviewactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
    }
}
