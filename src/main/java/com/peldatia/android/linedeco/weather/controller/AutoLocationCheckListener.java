package com.peldatia.android.linedeco.weather.controller;

import android.widget.CompoundButton;

import com.peldatia.android.linedeco.PreferenceHelper;

/**
 * The settings switch stores whether the device location may be used for the weather.
 */
class AutoLocationCheckListener implements CompoundButton.OnCheckedChangeListener {
	final WeatherSettingActivity activity;

	AutoLocationCheckListener(WeatherSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		PreferenceHelper.setAllowUseLocationData(isChecked);
	}
}
