package com.peldatia.android.linedeco.weather.controller;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;

/**
 * Buttons of the location consent dialog on the settings screen: agreeing stores the consent and
 * asks for the current place, the other button opens the manual search.
 */
class LocationDialogClickListener implements View.OnClickListener {
	final WeatherSettingActivity activity;

	LocationDialogClickListener(WeatherSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		activity.dismissAgreeDialog(activity.locationAgreeDialog);
		if (id == R.id.button1) {
			PreferenceHelper.setAllowUseLocationData(true);
			ApiManager.postStringOnlyAlt("dialogAutoLocation");
			activity.requestCurrentLocation();
		} else if (id == R.id.button2) {
			ApiManager.postStringOnlyAlt("dialogManualLocation");
			activity.startLocationSearch(activity);
		}
	}
}
