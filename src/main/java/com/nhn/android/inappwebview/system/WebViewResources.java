package com.nhn.android.inappwebview.system;

import android.content.Context;
import android.view.View;

public class WebViewResources {
	public static final int ID_WEBTOOLBAR_PAGE_SHARE = 1;
	public static final int ID_COMBACK_TO_APP = 2;

	private static WebViewResources mInstance = null;

	/**
	 * 객체 생성
	 * 
	 * @return 객체
	 */
	public static WebViewResources getInstance() {
		// Created on the first call; the same instance is returned afterwards.
		if (mInstance == null) {
			mInstance = new WebViewResources();
		}
		return mInstance;
	}	
	
	/**
	 * webview의 context menu 등록
	 * 
	 * @param packageName
	 */
	public void setWebViewContextMenu(String packageName) {
	}

	/**
	 * WebView의 toolbar 에서 사용되는 특정 값에 해당하는 문자열을 리턴
	 * 
	 * @param id
	 * @return 항상 빈 문자열
	 */
	public String getString(int id) {
		// Returns an empty string for every id, including ID_WEBTOOLBAR_PAGE_SHARE and
		// ID_COMBACK_TO_APP.
		return "";
	}

	/**
	 * Returns null, so callers must handle a missing progress view.
	 */
	protected View getProgressBarLayout(Context context) {
		return null;
	}
	
	protected View getProgressBar()
	{
		return null;
	}

}
