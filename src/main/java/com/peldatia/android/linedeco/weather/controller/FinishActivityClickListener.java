package com.peldatia.android.linedeco.weather.controller;

import android.content.DialogInterface;

/**
 * weatherDetail 화면의 다이얼로그 버튼 클릭시 동작
 * 선 조건: 없음 , 후 조건: finish
 */
class FinishActivityClickListener implements DialogInterface.OnClickListener {
	final WeatherDetailActivity activity;
	FinishActivityClickListener(WeatherDetailActivity activity) {
		this.activity = activity;
	}
	/**
	 * Any dialog button finishes the activity. Which button was pressed is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
