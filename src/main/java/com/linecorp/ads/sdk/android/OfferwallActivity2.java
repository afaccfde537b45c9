/*
 * Full-screen activity hosting a WebView whose page talks to a Java interface object. onCreate
 * sets the orientation from the intent and builds the WebView with JavaScript, DOM storage and the
 * injecting WebViewClient. setupWebViewHandler then receives the interface and either registers it
 * with addJavascriptInterface or, on releases starting with 2.3, sets the broken flag so the
 * prompt shim carries the calls instead.
 */
package com.linecorp.ads.sdk.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class OfferwallActivity2 extends Activity {
	protected WebView webView;
	 
	static final String kJsInterfaceName = "LAS";
	 
	/**
	 * Read by both clients on each page load and prompt; false means the native interface path is
	 * used.
	 */
	boolean javascriptInterfaceBroken = false;
	/**
	 * Prefix that marks the prompt messages meant for JsPromptClient.
	 */
	static final String kJsSignature = "_gbjsfix:";
	Object	mJsInterface;
	 
	@SuppressLint("AddJavascriptInterface")
	private void fixWebViewJSInterface() {
		// The check is a prefix match on the release string, so 2.3.6 also takes the prompt path.
		if (Build.VERSION.RELEASE.startsWith("2.3")) {
			javascriptInterfaceBroken = true;
		} else {
			webView.addJavascriptInterface(mJsInterface, kJsInterfaceName);
		}
		// onCreateではなく、setupWebViewHandlerから呼ばれる
		webView.setWebChromeClient(new JsPromptClient(this));
	}
	 
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		 
		Intent intent = getIntent();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before any content view is set, which holds here in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// A missing extra defaults to 1, which, like any unlisted value, falls through to
		// portrait. 12 gives sensor landscape and 2 gives reverse portrait.
		int orientation = intent.getIntExtra("orientation", 1);
		if (orientation == 12) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (orientation == 4) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (orientation == 8) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else if (orientation == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	 
		// The WebView is created here but not attached to any layout.
		webView = new WebView(this);
		webView.setWebViewClient(new JsInjectWebViewClient(this));
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		 
		// enable javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		settings.setDomStorageEnabled(true);
	}
	 
	protected void setupWebViewHandler(Object jsInterfaceHandler) {
		// The interface must be stored before fixWebViewJSInterface runs, because both the
		// registration and the new JsPromptClient read it.
		mJsInterface = jsInterfaceHandler;
		fixWebViewJSInterface();
	}
}
