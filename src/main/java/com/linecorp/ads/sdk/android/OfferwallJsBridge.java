/*
 * Bridge for the offerwall page that adds closing the hosting activity and launching PlayerView
 * for a URL. The page's success and error callback names travel along in the intent.
 */
package com.linecorp.ads.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * OfferwallJsBridge
 */
public class OfferwallJsBridge extends JsBridge {
	/**
	 * コンストラクタ
	 * @param activity　親のActivity
	 * @param webview　WebView
	 */
	public OfferwallJsBridge(Activity activity, WebView webview) {
		super(activity, webview);
	}

	/**
	 * Offerwall自身を閉じるためのメソッド
	 */
	@JavascriptInterface
	public void closeOfferwall(String str) {
		Utils.debug(SDK_DEBUG, "");
		mActivity.finish();
	}
	
	/**
	 * PlayerViewコールするメソッド
	 * @param url URL
	 * @param success 成功時コールバック
	 * @param error エラー時コールバック
	 */
	@JavascriptInterface
	public void openPlayerView(String url, String success, String error) {
		Utils.debug(SDK_DEBUG, "");
		// The hosting activity must be an Offerwall; with any other activity this cast throws
		// ClassCastException.
		Offerwall activity = (Offerwall) mActivity;
		Intent intent = new Intent(mActivity, PlayerView.class);
		intent.putExtra("url", url);
		intent.putExtra("successCallback", success);
		intent.putExtra("errorCallback", error);
		intent.putExtra("debug", activity.debug);
		
		// This extra is always false, independent of the bridge's own SDK_DEBUG value.
		intent.putExtra("SDK_DEBUG", false);
		mActivity.startActivityForResult(intent, 1);
	}
}
