package com.nhn.android.inappwebview.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

/**
 * 내부 브라우저의 환경설정 및 기능 제공
 */
public class InAppWebViewSettings {
	/**
	 * Service code written into the user agent key.
	 */
	public static final int BROWSER_SERVICE_CODE = 280;
	public static String APPNAME = "search";

	public boolean mDefaultContextMenu = false;
	public boolean mUseNaverLogin = false;
	public String mUploadFileType = "*/*";
	public boolean mAutomaticCookeSync = true;
	WebSettings mSettings = null;

	/**
	 * 생성자
	 * 
	 * @param settings
	 *            {@link android.webkit.WebView#getSettings()}
	 */
	public InAppWebViewSettings(WebSettings settings) {
		mSettings = settings;

	}

	/**
	 * InAppBrowser user agent 설정
	 * 
	 * @param context
	 *            issued context
	 */
	public static String setNaverUserAgentKey(Context context) {
		// Stays empty if the package lookup fails, so callers get an empty string instead of an
		// exception.
		String info = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Uses the static APPNAME; with versionName 1.2 this gives NAVER(inapp; search; 280;
			// 1.2).
			info = String.format("NAVER(inapp; %s; %d; %s)", APPNAME,
					BROWSER_SERVICE_CODE, pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * InAppBrowser user agent 설정
	 * 
	 * @param context
	 *            issued context
	 * @param appName
	 *            APPNAME Application name.
	 */
	public static String getNaverUserAgentKey(Context context, String appName) {
		String info = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Same format as setNaverUserAgentKey but with the caller's appName; a null appName is
			// formatted as the text null.
			info = String.format("NAVER(inapp; %s; %d; %s)", appName,
					BROWSER_SERVICE_CODE, pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * context menu 생성 설정
	 * 
	 * @param isDefault
	 *            default 사용여부
	 */
	public void setDefaultContextMenu(boolean isDefault) {

	}

	/**
	 * 콘텍스트 메뉴 사용시 공유하기 할 수 있는 버튼 설정
	 * 
	 * @param useShare
	 */
	public void setShareInContextMenu(boolean useShare) {
	}

	/**
	 * 위치정보 이용 동의 사용 여부
	 * 
	 * @param isAgree
	 */
	public void setLocationAgreement(boolean isAgree) {

	}

	/**
	 * 로딩 indicator 설정
	 */
	public void setLoadingIndicator() {
	}

	/**
	 * 로그인 여부 설정
	 * 
	 * @param isLogin
	 */
	public void setAppLogin(boolean isLogin) {

	}

	/**
	 * 자동 쿠키 동기화 사용 여부
	 * @param syncCookie
	 */
	public void setAutomaticCookieSync(boolean syncCookie) {
		mAutomaticCookeSync = syncCookie;
	}

	/**
	 * 업로드 가능한 파일 포맷 지정
	 * 
	 * @param allowType
	 */
	public void setUploadableFileFormat(String allowType) {
		mUploadFileType = allowType;
	}

	/**
	 * HTML5의 app cache 사용 여부
	 */
	public void setHTML5DefaultAppCache() {

	}

	/**
	 * Enables the HTML5 application cache with the given path, file access flag and cache mode.
	 * mSettings is used directly, so the constructor must have received non-null settings.
	 */
	@SuppressLint("NewApi")
	public void setHTML5AppCache(boolean isUsingDefault,
			int cacheMode, boolean isUsingFileAccess, int appCacheSize,
			String appCachePath) {
		mSettings.setAppCacheEnabled(true);
		// The limit is fixed here at 8*1024*1024 = 8,388,608 bytes.
		mSettings.setAppCacheMaxSize(8*1024*1024);
		mSettings.setAppCachePath(appCachePath);
		mSettings.setAllowFileAccess(isUsingFileAccess);
		mSettings.setCacheMode(cacheMode);
	}

	public void setHTMLDatabase(boolean isDatabasEnable,
			String databaseAppCachePath) {

	}

	public void setCopyAndPaste(boolean allow) {

	}
}
