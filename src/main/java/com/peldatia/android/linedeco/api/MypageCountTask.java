/*
 * Builds user-data counts from local storage instead of the server. DOWNLOADS reads the session
 * manager's counts and every other type reads the settings manager's. The result is set on the
 * matching field only.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.MypageType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCountResult;

final class MypageCountTask extends BackgroundTask<String, String, BaseUserDataCount> {
	final MypageType mypageType;

	MypageCountTask(ResultCallback callback, MypageType mypageType) {
		super(callback);
		this.mypageType = mypageType;
	}

	@Override
	public BaseUserDataCount loadInBackground(String... params) {
		BaseUserDataCount countResult = new BaseUserDataCount();
		if (mypageType.equals(MypageType.DOWNLOADS)) {
			// Only the download or the favorite field is filled; the other keeps
			// BaseUserDataCount's default.
			countResult.setDownload(new BaseUserDataCountResult(LineDecoApplication.sessionManager.countByTypes()));
		} else {
			countResult.setFavorite(new BaseUserDataCountResult(LineDecoApplication.settingsManager.countByTypes()));
		}
		return countResult;
	}
}
