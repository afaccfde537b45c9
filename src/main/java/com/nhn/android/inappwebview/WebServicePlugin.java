/*
 * Base for URL-handling plugins whose default methods all decline: no match, code
 * PLUGIN_NOT_MATCHED and no handling. Subclasses override isMatchedURL and processURL, which
 * InAppBaseWebViewClient calls in that order with a null extra object. A true result from
 * processURL stops the remaining plugins and the page load. IWebServicePlugin gives plugins the
 * host Activity and a way to start activities for results. fireActivityResult reports whether a
 * plugin consumed such a result and returns false by default.
 */
package com.nhn.android.inappwebview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.nhn.android.inappwebview.ui.DialogManager;

public class WebServicePlugin {
	
	/**
	 * Host callbacks for the plugin; null unless a subclass sets it.
	 */
	protected IWebServicePlugin mParent = null;
	
	public static final int CATEGORY_URL_FILTER = 0;
	public static final int CATEGORY_SCHEME_FILTER = 1;
	public static final int CATEGORY_MIME_TYPE_FILTER = 2;
	
	public static final int PLUGIN_NOT_MATCHED = -1; // PlugIn을 찾는데 실패함.
	public static final int PLUGIN_ANDROID_MARKET = 1001;// Market URL 처리
	public static final int PLUGIN_CUSTOM_URI = 1002;
	public static final int PLUGIN_NAVER_CODE_CONTACT = 1003;
	public static final int PLUGIN_NAVER_CODE_MAP = 1004;
	public static final int PLUGIN_SEARCH_KEYWORD = 1005; // 검색어 

	public static final int PLUGIN_APP_DOWNLOADER = 1006;
	public static final int PLUGIN_IGNORE_CASE = 1007; // 무시 하는 경우 
	
	public static final int PLUGIN_NAVER_HOME = 1008;
	public static final int PLUGIN_NAVER_REDIRECT = 1009;
	public static final int PLUGIN_TOOLBAR_FIX = 1010;
	public static final int PLUGIN_NAVER_ME = 1011;
	public static final int PLUGIN_SE_WINDOW = 1012;
	public static final int PLUGIN_LOGOUT_URL = 1013;
	public static final int PLUGIN_FAVORITE_SITE = 1014; // 즐겨찾기 사이트 이동
	public static final int PLUGIN_PICK_CONTACT = 1015; // 연락처 선택 
	public static final int PLUGIN_MOVIE_PLAY = 1016;
	
	/**
	 * Static, so one dialog manager is shared by every plugin instance.
	 */
	public static DialogManager mDialogManager = null;
	
	/**
	 * Protected, so only subclasses create plugins.
	 */
	protected WebServicePlugin () {
		
	}
	
	public int getPlugInType() {
		return CATEGORY_URL_FILTER;
	}

	public int getPlugInCode() {
		return PLUGIN_NOT_MATCHED;
	}

	public boolean isMatchedURL(String urlStr) {
		return false;
	}

	public boolean isMatchedScheme(String urlStr) {
		return false;
	}
	
	public boolean isMatchedMIMEType(String urlStr) {
		return false;
	}

	public boolean processURL(WebView webView, String urlStr, Object obj) {

		return false;
	}
	
	public void execute(WebView webView, String urlStr, Object obj) {
		
	}
	
	public boolean fireActivityResult(WebView webView, int requestCode,
			int resultCode, Intent intent) {
		return false;
	}

	public class Filter {

		public String mURL;
	}

	public interface IWebServicePlugin {
		Activity onGetActivity();
		void startActivityForResultG(Intent intent, int requestCode);
	}
}
