/*
 * Cancel listener for the location loading dialog: backing out of the wait stops the updates of
 * the activity's locationFinder, which findFontIndex creates before showing that dialog.
 */
package com.peldatia.android.linedeco.ui.widget.weather;

import android.content.DialogInterface;

class WeatherLocationCancelListener implements DialogInterface.OnCancelListener {
    final WeatherWidgetPreviewActivity activity;

    WeatherLocationCancelListener(WeatherWidgetPreviewActivity weatherwidgetpreviewactivity) {
        super();
        activity = weatherwidgetpreviewactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        activity.locationFinder.stopLocationUpdates();
    }
}
