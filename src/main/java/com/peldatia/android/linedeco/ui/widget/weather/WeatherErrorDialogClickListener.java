/*
 * Button handler for the weather error dialog built in onEventMainThread(WeatherError); pressing
 * the button only dismisses the dialog and leaves the preview screen as it is.
 */
package com.peldatia.android.linedeco.ui.widget.weather;

import android.content.DialogInterface;

class WeatherErrorDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final WeatherWidgetPreviewActivity activity;

    WeatherErrorDialogClickListener(WeatherWidgetPreviewActivity weatherwidgetpreviewactivity) {
        super();
        activity = weatherwidgetpreviewactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
