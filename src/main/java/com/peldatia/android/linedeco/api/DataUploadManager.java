/*
 * Decides whether the user's applied and downloaded items still need to go to the server, and
 * starts that upload through ApiManager. needsUpload combines per-type counts from the session and
 * settings managers with the login state and a stored uploaded flag. startUpload keeps the started
 * request so cancel can stop it, and tells any previously set listener to cancel first.
 */
package com.peldatia.android.linedeco.api;

import com.android.volleyextend.api.ApiRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.HashMap;

// 유저의 다운로드 이력 및 적용리스트를 서버에 업로드하는....
public class DataUploadManager {

	private static final String TAG = DataUploadManager.class.getSimpleName();
	
	ApiRequest<BaseUserDataCount> request;
	ResultListener listener; 
	
	public static boolean needsUpload() {
		boolean shouldUploadData = false;
		
		HashMap<DecoType, Integer> activeList = LineDecoApplication.sessionManager.countByTypes();
		HashMap<DecoType, Integer> downloadedList = LineDecoApplication.settingsManager.countByTypes();
		
		// Only icon, theme, wallpaper and widget pack counts are summed, each unboxed from the two
		// maps.
		int totalCount = activeList.get(DecoType.ICON) + activeList.get(DecoType.THEME) + activeList.get(DecoType.WALLPAPER) + activeList.get(DecoType.WIDGETPACK) + downloadedList.get(DecoType.ICON) + downloadedList.get(DecoType.THEME) + downloadedList.get(DecoType.WALLPAPER) + downloadedList.get(DecoType.WIDGETPACK); 

		AppLog.debug(TAG, "totalCount:" + totalCount);
		
		// A logged-in user with nothing stored is marked as uploaded and gets false. Logging out
		// resets the flag, so the next login with items leads to an upload.
		if(SessionManager.isLoggedIn() && totalCount == 0) {
			PreferenceHelper.setUserDataUploaded(true);
		} else {
			
			if (!SessionManager.isLoggedIn()) {
				PreferenceHelper.setUserDataUploaded(false);
			}
			boolean isUploaded = PreferenceHelper.isUserDataUploaded();

			AppLog.debug(TAG, "AuthenticationManager.isLogined():" + SessionManager.isLoggedIn());
			AppLog.debug(TAG, "LineDecoPreferenceHelper.isUploadData():" + PreferenceHelper.isUserDataUploaded());
			
			shouldUploadData = SessionManager.isLoggedIn() && !isUploaded;
		}
		
		return shouldUploadData;
	}
	
	public void startUpload() {
		if (listener != null) {
			// The listener is told to cancel before the new request replaces the stored one.
			listener.onCancel();
		}
		request = ApiManager.fetchUserDataCount(new UserDataCountCallback(this));
	}
	
	public void cancel() {
		if (request != null) {
			request.cancel();
		}
	}
	
	public void setUploadListener(ResultListener listener) {
		this.listener = listener;
	}
	
}
