/*
 * Handles both buttons of the weather preview's location dialog, closing the dialog before acting.
 * Button 1 stores consent to use location data, then asks for the fine-location permission, starts
 * a location fix, or opens the system location settings; button 2 opens the manual location
 * search. Each choice is reported through ApiManager.postStringOnlyAlt.
 */
package com.peldatia.android.linedeco.ui.widget.weather;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.util.PermissionHelper;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.towel.location.LocationSettings;

class WeatherLocationDialogClickListener implements android.view.View.OnClickListener {
    final WeatherWidgetPreviewActivity activity;

    WeatherLocationDialogClickListener(WeatherWidgetPreviewActivity weatherwidgetpreviewactivity) {
        super();
        activity = weatherwidgetpreviewactivity;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        activity.dismissLocationDialog(activity.locationDialog);
        if (id == R.id.button1) {
            PreferenceHelper.setAllowUseLocationData(true);
            ApiManager.postStringOnlyAlt("dialogAutoLocation");
            //check permission
            if (!WeatherUtils.hasLocationPermission(activity)) {
                PermissionHelper.showDialogWithOption(activity, "android.permission.ACCESS_FINE_LOCATION", LineDecoApplication.getStringById(R.string.android_weather_location_permission), false, null);
            } else if (LocationSettings.isLocationEnabled(activity)) {
                activity.findFontIndex();
            } else {
                activity.setupViews();
            }
        } else if (id == R.id.button2) {
            ApiManager.postStringOnlyAlt("dialogManualLocation");
            activity.buildWallpaperList();
        }
    }
}
