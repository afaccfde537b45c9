/*
 * Handles the retry button on the weather detail screen. With no network connection it puts the
 * empty view into the network-unavailable error state. Otherwise it asks the detail fragment,
 * found by its class simple name as tag, to refresh.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.view.View;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.weather.view.WeatherDetailFragment;

/**
 * weatherDetail 화면에서 날씨 다시읽기 버튼 누를때 동작
 * 선 조건: 네트워크만, 후 조건: refreshData
 */
class RetryClickListener implements View.OnClickListener {
	final WeatherDetailActivity activity;
	RetryClickListener(WeatherDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!DecoUtils.isNetworkConnected(activity)) {
			activity.emptyViewController.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
			return;
		}

		final WeatherDetailFragment fragment = (WeatherDetailFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(WeatherDetailFragment.class.getSimpleName());
		// If no fragment is registered under that tag, the click does nothing.
		if (fragment != null) {
			fragment.refreshData();
		}
	}
}
