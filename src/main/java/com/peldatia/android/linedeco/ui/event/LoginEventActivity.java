/*
 * Opens the main screen on the wallpaper tab, then after 1.5 seconds shows the login bonus toast
 * and finishes itself via ShowLoginToastTask.
 */
package com.peldatia.android.linedeco.ui.event;

import android.os.Bundle;
import android.os.Handler;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;
import com.peldatia.android.linedeco.util.ActivityHelper;

public class LoginEventActivity extends BaseActivity {
	@Override
	protected void onResume() {
		super.onResume();
		super.trackSite(LoginEventActivity.class.getSimpleName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityHelper.startMainActivity(this, DecoType.WALLPAPER, false);

		Handler handler = new Handler();
		handler.postDelayed(new ShowLoginToastTask(this), 1500);
	}

	/**
	 * Left empty so back cannot close this screen before the delayed task finishes it.
	 */
	@Override
	public void onBackPressed() {
		// 뒤로가기 키에 대한 이벤트 처리하지 않음
	}
}
