/*
 * Java object exposed to page JavaScript, whose annotated methods answer page requests: package
 * install and recent-task checks, a key-value store in shared preferences, opening a browser, an
 * alert dialog, orientation and an advertising ID. Most methods reply asynchronously to a
 * JavaScript function named by the page. callback posts a CallbackRunnable to the activity's UI
 * thread, which invokes that function in the WebView with one string. Multi-value results are sent
 * as JSON object text mapping each package name to "true" or "false". The advertising ID is
 * static, so updateADID sets it for every bridge instance.
 */
package com.linecorp.ads.sdk.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScriptからのKick
 */
public class JsBridge {
	/**
	 * Passed to Utils.debug; while it is false, those debug calls log nothing.
	 */
	protected final boolean SDK_DEBUG = false;
	protected WebView mWebView;
	protected Activity mActivity;
	
	private static String mADID;

	/**
	 * コンストラクタ
	 * @param activity　親のActivity
	 * @param webview　WebView
	 */
	public JsBridge(Activity activity, WebView webview) {
		mActivity = activity;
		mWebView = webview;
	}

	/**
	 * Each alert button gets its own listener, which carries that button's index string.
	 */
	private DialogInterface.OnClickListener alertCallBack(final String callback,
			final String index) {
		return new AlertClickListener(this, callback, index);
	}

	/**
	 * ADIDの更新
	 * @param adid ADID
	 */
	public static void updateADID(String adid) {
		mADID = adid;
	}
	
	/**
	 * コールバック
	 * @param callback　コールバックメソッド
	 * @param value　コールバック時に渡す値
	 */
	public void callback(String callback, String value) {
		Utils.debug(SDK_DEBUG, "");
		// JavaScript interface methods run off the UI thread, while the WebView must be driven
		// from the UI thread, so the call is posted there.
		mActivity.runOnUiThread(new CallbackRunnable(this, callback, value));
	}
	
	/**
	 * 受け取った文字列をそのままコールバックに返す
	 * @param echo　文字列
	 * @param success　成功時コールバック
	 * @param error　エラー時コールバック
	 */
	@JavascriptInterface
	public void echo(String echo, String success, String error) {
		Utils.debug(SDK_DEBUG, "");
		// Null or empty input goes to the error callback. For example, echo("hi","ok","ng") calls
		// ok('hi'), while echo("","ok","ng") calls ng('').
		if (!Utils.isEmpty(echo)) {
			callback(success, echo);
		} else {
			callback(error, echo);
		}
	}

	/**
	 * Android専用 広告識別子の取得メッソッド
	 * @return 広告識別子
	 */
	@JavascriptInterface
	public String getADID() {
		// Returns null until updateADID has been called.
		return mADID;
	}

	/**
	 * Package管理ツールを利用してアプリのインストール状況を取得
	 * @param packageName Packageのリスト(Array 型)
	 * @param success 成功時コールバック
	 * @param error 失敗時コールバック
	 */
	@JavascriptInterface
	public void getInstallStatus(String packageName, String success,
			String error) {
		Utils.debug(SDK_DEBUG, "");
		String mCallBackParam = null;
		Map<String, String> results = new HashMap<String, String>();
		try {
			// packageName must be JSON array text such as ["com.a","com.b"]. Anything else lands
			// in the catch, and the error callback receives null.
			JSONArray json = new JSONArray(packageName);
			PackageManager manager = mActivity.getPackageManager();
			for (int i = 0; i < json.length(); i++) {
				String key = json.get(i).toString();
				try {
					// The lookup is used only for its outcome: a returned ApplicationInfo means
					// installed, and NameNotFoundException means not installed.
					manager.getApplicationInfo(key, PackageManager.GET_META_DATA);
					results.put(key, "true");
				} catch(PackageManager.NameNotFoundException e) {
					results.put(key, "false");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Utils.debug(true, "JSON Exception");
			callback(error, mCallBackParam);
			return;
		}
		
		try {
	    	JSONObject json = new JSONObject();
	    	// Duplicate names collapse to one key, and key order is not guaranteed. For example,
	    	// ["com.a","com.b"] with only com.a present gives {"com.a":"true","com.b":"false"}.
	    	for (String key : results.keySet()) {
	    		json.put(key, results.get(key));
	    	}
	    	mCallBackParam = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			mCallBackParam = null;
			Utils.debug(true, "JSON Exception");
		}
		
		// An empty input array yields "{}", which is not empty, so the success callback still
		// fires.
		if (!Utils.isEmpty(mCallBackParam)) {
			callback(success, mCallBackParam);
		} else {
			callback(error, mCallBackParam);
		}
	}

	/**
	 * Task管理ツールを利用して最近のタスクに指定アプリがあるか確認
	 * @param packageName Packageのリスト(Array 型)
	 * @param success 成功時コールバック
	 * @param error 失敗時コールバック
	 */
	@JavascriptInterface
	public void getLaunchStatus(String packageName, String success,
			String error) {
		Utils.debug(SDK_DEBUG, "");
		String mCallBackParam = "";
		Map<String, String> results = new HashMap<String, String>();
		ActivityManager manager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the 100 most recent tasks are checked, including tasks excluded from the recents
		// list.
		List<ActivityManager.RecentTaskInfo> listRecentTaskInfo = manager.getRecentTasks(100,
				ActivityManager.RECENT_WITH_EXCLUDED);
		Utils.debug(SDK_DEBUG, "");
		try {
			// Unlike getInstallStatus, a parse failure here sends the empty string rather than
			// null to the error callback.
			JSONArray json = new JSONArray(packageName);
			for (int i = 0; i < json.length(); i++) {
				String key = json.get(i).toString();
				Utils.debug(SDK_DEBUG, "");
				for (ActivityManager.RecentTaskInfo info : listRecentTaskInfo) {
					String briefPackageName = info.baseIntent.getComponent().getPackageName();
					Utils.debug(SDK_DEBUG, "");
					if (key.equals(briefPackageName)) {
						Utils.debug(SDK_DEBUG, "");
						results.put(key, "true");
						// Stops at the first matching task; names with no match are set to "false"
						// just below.
						break;
					} else {
						Utils.debug(SDK_DEBUG, "");
					}
				}
				if (!results.containsKey(key)) {
					results.put(key, "false");
				}
			}
		} catch (JSONException e) {
			Utils.debug(true, "JSON Exception");
			callback(error, mCallBackParam);
			return;
		}
		
		try {
			JSONObject json = new JSONObject();
			for (String key : results.keySet()) {
				json.put(key, results.get(key));
			}
			mCallBackParam = json.toString();
		} catch (JSONException e) {
			Utils.debug(true, "JSON Exception");
		}
		
		if (!Utils.isEmpty(mCallBackParam)) {
			callback(success, mCallBackParam);
		} else {
			callback(error, mCallBackParam);
		}
	}
	
	/**
	 * LocalStrage取得メソッド
	 * @param key 取得する値のキー
	 * @param callback コールバック
	 */
	@JavascriptInterface
	public void getLocalStorage(String key, String callback) {
		// A missing key, or a null or empty key, comes back as the empty string.
		String value = Utils.getOnePref(mActivity, "LAS_STORAGE", key);
		Utils.debug(SDK_DEBUG, "");
		callback(callback, value);
	}
	
	
	/**
	 * ログ出力
	 * @param log ログに出力する内容
	 */
	@JavascriptInterface
	public void log(String log) {
		Utils.debug(SDK_DEBUG, "");
		// 何もしない
	}
	
	/**
	 * 外部ブラウザ起動用
	 * @param url broserで開くURL
	 */
	@JavascriptInterface
	public void openBrowser(String url) {
		Utils.debug(SDK_DEBUG, "");
		// Null or empty URLs are ignored, and if no app handles the intent, the failure is only
		// logged.
		if (Utils.isSet(url)) {
			Intent miOpenURL = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				mActivity.startActivity(miOpenURL);
			} catch (ActivityNotFoundException e) {
				Utils.debug(true, "Activity Not Found");
			}
		}
	}
	
	/**
	 * コールバックに固定文字列を返すメソッド
	 */
	@JavascriptInterface
	public void request(String callback) {
		Utils.debug(SDK_DEBUG, "");
		// Always answers the named callback with the literal text callback.
		callback(callback, "callback");
	}
	
	/**
	 * LocalStrageにセットするメソッド
	 * @param key セットする値のキー
	 * @param value セットする値
	 */
	@JavascriptInterface
	public void setLocalStorage(String key, String value) {
		// Writes to the same LAS_STORAGE file that getLocalStorage reads. setOnePref ignores null
		// or empty keys and values, so an empty value neither overwrites nor clears a stored one.
		Utils.setOnePref(mActivity, "LAS_STORAGE", key, value);
	}
	
	/**
	 * 画面回転を縦固定にするメソッド
	 */
	@JavascriptInterface
	public void setOrientation() {
		// Replaces whatever orientation the activity had requested before.
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Alertの表示
	 * @param title タイトル
	 * @param message メッセージ
	 * @param callback コールバック
	 * @param negative NegativeButton
	 * @param neutral NeutralButton
	 * @param positive PositiveButton
	 */
	@JavascriptInterface
	public void showAlert(String title, String message, String callback,
			String negative, String neutral, String positive) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		if (!Utils.isEmpty(title)) {
			builder.setTitle(title);
		}

		if (!Utils.isEmpty(message)) {
			builder.setMessage(message);
		}
		
		if (!Utils.isEmpty(negative)) {
			// Button indexes sent to the callback are 0 for negative, 1 for neutral and 2 for
			// positive.
			builder.setNegativeButton(negative, alertCallBack(callback, "0"));
		}
		if (!Utils.isEmpty(neutral)) {
			builder.setNeutralButton(neutral, alertCallBack(callback, "1"));
		}
		if (!Utils.isEmpty(positive)) {
			builder.setPositiveButton(positive, alertCallBack(callback, "2"));
		}
		
		// When no negative label is given, an OK button takes the negative slot with index 0, so
		// the dialog always has at least one button. With all labels empty, only OK is shown.
		if (Utils.isEmpty(negative)) {
			builder.setNegativeButton("OK", alertCallBack(callback, "0"));
		}

		builder.show();
	}
}
