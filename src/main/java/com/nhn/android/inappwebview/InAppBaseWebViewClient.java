/*
 * Routes WebView navigation and page-lifecycle callbacks through a fixed order of handlers: a
 * login/logout URL check runs first, then the optional page-loading listener, then the plugin list
 * built by init. Listeners are public fields that callers assign directly, and a null listener
 * leaves the callback to the WebViewClient default or to nothing. onReceivedError shares retry
 * state with onPageFinished through clearErrorInfo, so repeated connect failures of one URL are
 * held back. finish empties the plugins and drops the listeners.
 */
package com.nhn.android.inappwebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nhn.android.inappwebview.listeners.OnFormSubmssionListener;
import com.nhn.android.inappwebview.listeners.OnHttpAuthRequestListener;
import com.nhn.android.inappwebview.listeners.OnNaverLoginRequestHandler;
import com.nhn.android.inappwebview.listeners.OnPageLoadingListener;
import com.nhn.android.inappwebview.listeners.OnVisitedHistoryListener;
import com.nhn.android.inappwebview.plugins.DefaultUriPlugIn;
import com.nhn.android.inappwebview.plugins.InAppFileUploader;
import com.nhn.android.inappwebview.plugins.NaverRedirectPlugIn;
import com.nhn.android.log.Logger;
import com.nhn.android.system.NetworkInfo;

import java.util.Vector;

public class InAppBaseWebViewClient extends WebViewClient {

	static final String TAG = "InAppBaseWebViewClient";

	/**
	 * 네이버의 특정 URL처리를 위한 플러그인
	 */
	public Vector<WebServicePlugin> mPlugInList = new Vector<WebServicePlugin>();
	public OnNaverLoginRequestHandler mLoginRequestHandler = null;
	public OnPageLoadingListener mPageLoadingListener = null;
	public OnFormSubmssionListener mUrlControlListener = null;
	public OnHttpAuthRequestListener mHttpAuthRequestListener = null;
	public OnVisitedHistoryListener mVisitedHistoryListener = null;
	InAppFileUploader mAppFileUploader = null;
	public boolean mDebugScript = false;

	public InAppBaseWebViewClient(Activity act) {
		mAppFileUploader = new InAppFileUploader(act);
	}

	/**
	 * Must run before URL routing does anything, because until then the plugin list is empty and
	 * processUrl returns false for every URL. Each call appends another pair of plugins.
	 */
	public void init(WebServicePlugin.IWebServicePlugin plugInParam) {
		initPlugIns(plugInParam);
	}

	private void initPlugIns(WebServicePlugin.IWebServicePlugin plugInParam) {
		mPlugInList.add(new NaverRedirectPlugIn());
		mPlugInList.add(new DefaultUriPlugIn(plugInParam));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// A null URL is logged and left to the WebView to load normally.
		if (url == null) {
			((InAppBaseWebView) view).logUrl(null, true);
			return false;
		} else {
			((InAppBaseWebView) view).logUrl(url, true);
		}

		// The login check wins over the listener, and a listener returning true skips the plugins.
		// True from any stage tells the WebView not to load the URL itself.
		if (processNaverLoginUrl(url, false)) {
			return true;
		} else if (mPageLoadingListener != null) {
			if(mPageLoadingListener.shouldOverrideUrlLoading(view, url)) {
				return true;
			}
		}
		boolean result = processUrl(view, new StringBuffer(url));
		return result;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// When the login handler takes the URL, the listener never hears that this page started.
		if (processNaverLoginUrl(url, true)) {
		} else if (mPageLoadingListener != null) {
			mPageLoadingListener.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			String ua = view.getSettings().getUserAgentString();
			Logger.d(TAG, "[onPageFinished]UA = " + ua);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		if (mPageLoadingListener != null) {
			mPageLoadingListener.onPageFinished(view, url);
		}

		// Dumps the page's HTML through a JavaScript object named HTMLOUT, which must already be
		// exposed to the page for this call to do anything.
		if (mDebugScript) {
			view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		}
		
		// Any finished load resets the retry state, so the next connect failure starts fresh.
		clearErrorInfo();
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {

		if (mVisitedHistoryListener != null) {
			mVisitedHistoryListener.doUpdateVisitedHistory(view, url, isReload);
		}

		if (!view.canGoBack()) {
			Log.d("WEBVIEW", "Back but no histoty");
		}
	}

	// 재시도 횟수
	int retryCount = 1;
	/**
	 * URL of the latest held-back connect failure. The next failing URL is compared with it to
	 * decide whether retryCount is spent or reset.
	 */
	String lastFailingUrl = "";

	/**
	 * 에러 재시도 정보를 초기화하는 메소드
	 * 
	 */
	protected void clearErrorInfo() {

		retryCount = 1;
		lastFailingUrl = "";
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String lastFailingUrl) {

		// 재시도 횟수를 설정한다.(-6 : ERROR_CONNECT)
		try {
			// Only a connect failure (-6) can be held back, and only while a network is reported
			// and the Activity is not finishing. Trace from retryCount 1: a first failure of a new
			// URL resets it to 1 and returns silently, and a second failure of the same URL drops
			// it to 0 and still returns. A third drops it to -1 and is reported. If the context is
			// not an Activity, the cast throws, the catch logs it and the error is reported at
			// once.
			if (view.getContext() != null
					&& !((Activity) view.getContext()).isFinishing()
					&& !NetworkInfo.getConnectedNetwork(view.getContext())
							.equalsIgnoreCase("NONE") && errorCode == -6) {// network
																			// 가용
				// ERROR_CONNECT에러 일 경우 같은 페이지에 대해 2회 이상 재시도 하지 않게 한다.
				if (!TextUtils.isEmpty(lastFailingUrl)
						&& lastFailingUrl.equals(this.lastFailingUrl)) {
					retryCount--;
				} else { // 변경된 페이지를 잡음

					// 재시도 횟수 초기화
					retryCount = 1;
				}

				// 최근 에러 났던 페이지 정보 보관
				this.lastFailingUrl = lastFailingUrl;

				// 재시도 횟수가 남아 있으면 에러를 알리지 않는다.
				if (retryCount >= 0) {
					return;
				}

			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}

		try {
			String message = String.format("[onReceivedError] code = %d / %x,"
					+ " description = %s failingUrl = %s", errorCode, errorCode,
					description, lastFailingUrl);
			Logger.d(TAG, message);
			String ua = view.getSettings().getUserAgentString();
			Logger.d(TAG, "UA = " + ua);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}

		// Only errors that got past the retry filter reach the listener, and the retry state is
		// cleared afterwards.
		if (mPageLoadingListener != null) {
			mPageLoadingListener.onReceivedError(view, errorCode, description,
					lastFailingUrl);
		}

		// 에러 정보 초기화
		clearErrorInfo();
	}

	@SuppressLint("NewApi")
	@TargetApi(8)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {

		// A listener takes over the decision and must proceed or cancel the handler itself; the
		// default implementation cancels the load.
		if (mPageLoadingListener != null) {
			mPageLoadingListener.onReceivedSslError(view, handler, error);
		} else {
			super.onReceivedSslError(view, handler, error);
		}
	}
	
	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {

		// Without a listener, the default implementation cancels the authentication request.
		if (mHttpAuthRequestListener != null) {
			mHttpAuthRequestListener.onReceivedHttpAuthRequest(view, handler,
					host, realm);
		} else {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
	}
	
	// plugin의 URL 조회
	boolean processUrl(WebView view, StringBuffer bufUrl) {
		String url = bufUrl.toString();

		boolean bResult = false;
		
		// The search ends at the first matching plugin whose processURL returns true. A matching
		// plugin that returns false lets later plugins try, and null is passed as the extra
		// object.
		for (WebServicePlugin plugin : mPlugInList) {
			if (plugin.isMatchedURL(url)) {
				bResult = plugin.processURL(view, url, null);
				if (bResult) {
					break;
				}
			}
		}
		return bResult;
	}
	
	boolean processNaverLoginUrl(String url, boolean bProgress) {
		
		boolean bResult = false;
		// Nothing is intercepted unless a login handler is set, and the result is whatever that
		// handler returns.
		if (mLoginRequestHandler != null) {
			// Logout is tested first, so a URL matching both patterns counts as a logout.
			if (UrlHelper.isNaverLogout(url)) {
			
				String strTargetPage = UrlHelper.getNaverLoginTargetPage(url);
				if (strTargetPage == null) {
					// Falls back to the "returl" parameter when there is no "url" parameter.
					strTargetPage = UrlHelper.getNaverLogoutTargetPage(url);
				}
				bResult = mLoginRequestHandler.onRequestLogout(strTargetPage);
				
			} else if (UrlHelper.isNaverLogin(url)
					|| url.indexOf("me2day.net/account/login") >= 0
					|| UrlHelper.isLoginRequiredNaverService(url)) {
				// A login-page URL is replaced by its target page. Other login-required URLs are
				// passed whole, so the handler can return to them.
				String strTargetPage = url;
				if (UrlHelper.isNaverLogin(url)) {
					strTargetPage = UrlHelper.getNaverLoginTargetPage(url);
				}

				bResult = mLoginRequestHandler.onRequestLogin(strTargetPage,
						bProgress);
			} 
		}
		return bResult;
	}


	public void finish() {
		// After this, every callback takes its default path, and the file uploader is finished
		// too.
		mPlugInList.removeAllElements();
		mLoginRequestHandler = null;
		mPageLoadingListener = null;
		mUrlControlListener = null;
		mHttpAuthRequestListener = null;
		mVisitedHistoryListener = null;
		mAppFileUploader.finish();
	}
}
