/*
 * Forwards WebChromeClient callbacks to optional listeners assigned as public fields, falling back
 * to the WebChromeClient default when a listener is null. File-chooser requests go to a
 * FileChooserListener, and JavaScript dialogs and timeouts go to the script-window listener. Popup
 * windows go to the popup listener, and title and icon events go to the page-info listener.
 * Geolocation prompts are stored so the answer can come later through invokeGeoCallBack.
 * Full-screen video goes to the custom-view listener or, without one, to a DefaultWebVideoView
 * shown over the WebView held in mWebView.
 */
package com.nhn.android.inappwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.nhn.android.inappwebview.listeners.OnGeoLocationAgreementListener;
import com.nhn.android.inappwebview.listeners.OnPopUpWindowListener;
import com.nhn.android.inappwebview.listeners.OnProgessChangedListener;
import com.nhn.android.inappwebview.listeners.OnReceivedPageInfoListener;
import com.nhn.android.inappwebview.listeners.OnScriptWindowListener;
import com.nhn.android.inappwebview.listeners.OnVideoCustomViewListener;
import com.nhn.android.inappwebview.plugins.InAppFileUploader.FileChooserListener;
import com.nhn.android.inappwebview.ui.DefaultWebVideoView;
import com.nhn.android.inappwebview.ui.DialogManager;
import com.nhn.android.system.SystemInfo;

@SuppressLint("NewApi")
public class InAppWebChromeClient extends WebChromeClient {

	static final String TAG = "InAppWebChromeClient";
	public OnProgessChangedListener mProgessChangedListener = null;
	public OnGeoLocationAgreementListener mGeoLocationAgreementListener = null;
	// Geolocation용 지역 변수
	public String mOrigin;
	public GeolocationPermissions.Callback mCallback;

	public OnReceivedPageInfoListener mReceivedPageInfoListener = null;
	
	public OnVideoCustomViewListener mVideoCustomViewListener = null;
	public OnScriptWindowListener mScriptWindowListener = null;
	
	public OnPopUpWindowListener mPopUpWindowListener = null;

	public Context mContext = null;
	// 다이얼로그 매니저
	public DialogManager mDialogManager = null;

	FileChooserListener mFileChooseListener;
	
	WebChromeClient.CustomViewCallback mCustomVallCallback;

	public void setFileChooseListener(FileChooserListener fileChooseListener) {
		this.mFileChooseListener = fileChooseListener;
	}
	
	/**
	 * Each openFileChooser overload ends in uploadFile, passing null for any accept type or
	 * capture value the caller did not give. With no listener set, uploadMsg gets no answer here.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		if(mFileChooseListener !=null) {
			mFileChooseListener.uploadFile(uploadMsg, null, null);
		}
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType) {
		if(mFileChooseListener !=null) {
			mFileChooseListener.uploadFile(uploadMsg, acceptType, null);
		}
	}
	
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {

		if(mFileChooseListener !=null) {
			mFileChooseListener.uploadFile(uploadMsg, acceptType, capture);
		}
	}
	
	@Override
	public void onConsoleMessage(String message,
			int lineNumber, String sourceID) {
		Log.d("InappWebView","Log : "+ message + "line :"+lineNumber + "SourceID : "+ sourceID );
	}

	public static InAppWebChromeClient newInstance(Context context) {

		// Below API level 5 this returns null, so callers must check the result.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			InAppWebChromeClient client = new InAppWebChromeClient();
			client.setContext(context);
			return client;
		}

		return null;
	}


	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The listener sees progress before the default implementation runs; the icon, touch-icon
		// and title callbacks below keep the same order.
		if (mProgessChangedListener != null) {
			mProgessChangedListener.onProgressChanged(view, newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}
	
	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		if (mReceivedPageInfoListener != null) {
			mReceivedPageInfoListener.onReceivedIcon(view, icon);
		}

		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url,
			boolean precomposed) {
		if (mReceivedPageInfoListener != null) {
			mReceivedPageInfoListener.onReceivedTouchIconUrl(view, url, precomposed);
		}

		super.onReceivedTouchIconUrl(view, url, precomposed);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (mReceivedPageInfoListener != null) {
			mReceivedPageInfoListener.onReceivedTitle(view, title);
		}

		super.onReceivedTitle(view, title);
	}
	
	public void setContext(Context context) {
		mContext = context;
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier,
			long currentQuota, long estimatedSize, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		
		// Grants twice the estimated size and ignores the current quota; for example, an estimate
		// of 5 MB yields a 10 MB quota.
		long quota = estimatedSize * 2;
		quotaUpdater.updateQuota(quota);
	}
	
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			android.webkit.GeolocationPermissions.Callback callback) {
		
		mOrigin = origin;
		mCallback = callback;
		
		// A listener returning true is expected to answer later through invokeGeoCallBack.
		// Returning false denies at once without retaining the choice.
		if (mGeoLocationAgreementListener != null) {
			boolean use = mGeoLocationAgreementListener.onRequestLocationAgreement(origin);
			if (!use) {
				Log.e("TAG", "Location Agreement not setting.. 1");
				callback.invoke(origin, false, false);
			}
		} else {
			Log.e("TAG", "Location Agreement not setting.. 2");
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}
	
	/**
	 * Answers only the most recently stored prompt and does nothing if none was stored. Retain is
	 * always false, so the decision is not remembered for the origin.
	 */
	public void invokeGeoCallBack(boolean allow) {
		if (mCallback != null) {
			mCallback.invoke(mOrigin, allow, false);
		}
	}
	
	private View mCustomView = null;
	
	public OnVideoCustomViewListener mDefaultVideoViewListener = null;
	// Set by InAppBaseWebView.setWebChromeClient; the default video view is shown over it.
	WebView mWebView = null;
	
	  @Override
	  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

		  // When SystemInfo.isScreenOnWhilePlaying() returns false, the video view itself keeps
		  // the screen awake while it is shown.
		  if (!SystemInfo.isScreenOnWhilePlaying()) {
			  view.setKeepScreenOn(true);
		  }
			  
			// A listener takes full charge here, and a false result from it leads to no further
			// action.
			if (mVideoCustomViewListener != null) {
				boolean result = mVideoCustomViewListener.onShowCustomView(
						view, callback);
				if (!result) {
					
				}
			} else {
				showDefaultVideoView(view, callback);
			}
		}

	  @Override
	  public void onShowCustomView(View view, int requestedOrientation,
				WebChromeClient.CustomViewCallback callback) { 

		  
		  if (!SystemInfo.isScreenOnWhilePlaying()) {
			  view.setKeepScreenOn(true);
		  }
		  
			// The requested orientation reaches only the listener; the default path shows the view
			// the same way as the two-argument overload.
			if (mVideoCustomViewListener != null) {
				boolean result = mVideoCustomViewListener.onShowCustomView(
						view, callback, requestedOrientation);
				if (!result) {
					
				}
			} else {
				showDefaultVideoView(view, callback);
			}
		}
	 
	// The default path shows the custom view over the WebView this client is set on; without one
	// it is dismissed at once. Each call replaces any earlier DefaultWebVideoView.
	private void showDefaultVideoView(View view, WebChromeClient.CustomViewCallback callback) {
		if (mWebView != null) {
			mDefaultVideoViewListener = new DefaultWebVideoView(mWebView);
			mDefaultVideoViewListener.onShowCustomView(view, callback);
		} else {
			callback.onCustomViewHidden();
		}
	}

	 @Override
	  public void onHideCustomView() {
		    
		 // Without a listener, only the DefaultWebVideoView created by the last default show is
		 // hidden, and nothing happens if none was ever created.
		 if (mVideoCustomViewListener != null) {
			 boolean result = mVideoCustomViewListener.onHideCustomView();
			 if (!result) {

			 }
		 } else {
			 if (mDefaultVideoViewListener != null) {
				 mDefaultVideoViewListener.onHideCustomView();
			 }
		 }
		 
	  }
	
	@Override
	  public View getVideoLoadingProgressView() {
		if (mVideoCustomViewListener != null) {
			return mVideoCustomViewListener.getVideoLoadingProgressView();
		} else {
			return super.getVideoLoadingProgressView();
		}
	  }

	@Override
	  public Bitmap getDefaultVideoPoster() {
		if (mVideoCustomViewListener != null) {
			return mVideoCustomViewListener.getDefaultVideoPoster();
		} else {
			return super.getDefaultVideoPoster();
		}
	  }

	
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		// Without a listener, the default implementation returns false, so no new window is
		// created.
		if (mPopUpWindowListener != null) {
			return mPopUpWindowListener.onCreateWindow(view, isDialog, isUserGesture,
					resultMsg);
		} else {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
	}
	
	@Override
	public void onCloseWindow(WebView window) {
		if (mPopUpWindowListener != null) {
			mPopUpWindowListener.onCloseWindow(window);
		} else {
			super.onCloseWindow(window);
		}
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// The script listener decides each alert and must confirm or cancel any JsResult for which
		// it returns true.
		if (mScriptWindowListener != null) {
			return mScriptWindowListener.onJsAlert(view, url, message, result);
		} else {
			return super.onJsAlert(view, url, message, result);
		}
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		
		boolean ret = false;
		// Without a script listener, a confirm raised while mCustomView is set is cancelled, which
		// the page sees as false. It is reported as handled, so no dialog appears.
		if(mScriptWindowListener != null) { 
			ret = mScriptWindowListener.onJsConfirm(view, url, message, result);
		} else {

			if (mCustomView != null) {
				result.cancel();
				ret = true;
			} else {
				ret = super.onJsConfirm(view, url, message, result);
			}
		}
		return ret;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		if (mScriptWindowListener != null) {
			return mScriptWindowListener.onJsPrompt(view, url, message, defaultValue,
					result);
		} else {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
			
	}
	
	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		if (mScriptWindowListener != null) {
			return mScriptWindowListener.onJsBeforeUnload(view, url, message, result);
		} else {
			return super.onJsBeforeUnload(view, url, message, result);
		}
	}
	
	@Override
	public boolean onJsTimeout() {
		if (mScriptWindowListener != null) {
			return mScriptWindowListener.onJsTimeout();
		} else {
			return super.onJsTimeout();
		}
	}

	
	public void finish() {
		// Only the context is released; listeners, the stored geolocation callback and the video
		// view references stay set.
		this.mContext = null;
	}
}
