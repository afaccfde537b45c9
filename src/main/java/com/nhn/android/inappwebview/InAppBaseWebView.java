/*
 * Extends the platform WebView so that, once bIsDestroyed is set by destroy(), loading,
 * navigation, touch, drawing, scrolling and find calls do nothing or return fixed values.
 * Construction runs init(), which applies default WebSettings, installs a focus-requesting touch
 * listener, wraps the settings in InAppWebViewSettings and counts live instances in the static
 * mRefCount, which destroy() decrements. The listener setters do not keep listeners themselves:
 * each hands its listener to the client stored by setWebViewClient or setWebChromeClient, so a
 * client must be set first. Static helpers probe and rebuild the WebView's SQLite databases and
 * sum the file cache size. Optional scroll and draw filters let callers adjust scroll positions
 * and paint over each frame.
 */
package com.nhn.android.inappwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.Toast;

import com.nhn.android.inappwebview.listeners.OnFormSubmssionListener;
import com.nhn.android.inappwebview.listeners.OnGeoLocationAgreementListener;
import com.nhn.android.inappwebview.listeners.OnHttpAuthRequestListener;
import com.nhn.android.inappwebview.listeners.OnNaverLoginRequestHandler;
import com.nhn.android.inappwebview.listeners.OnPageLoadingListener;
import com.nhn.android.inappwebview.listeners.OnPopUpWindowListener;
import com.nhn.android.inappwebview.listeners.OnProgessChangedListener;
import com.nhn.android.inappwebview.listeners.OnReceivedPageInfoListener;
import com.nhn.android.inappwebview.listeners.OnVideoCustomViewListener;
import com.nhn.android.inappwebview.listeners.OnVisitedHistoryListener;
import com.nhn.android.inappwebview.listeners.OnWebViewScrollChangedListener;
import com.nhn.android.inappwebview.listeners.ToolbarHideTrigger;
import com.nhn.android.inappwebview.system.InAppWebViewSettings;
import com.nhn.android.log.Logger;
import com.nhn.android.system.SystemInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

@SuppressLint("NewApi")
public class InAppBaseWebView extends WebView implements ToolbarHideTrigger {
	public boolean bIsFromAddView = false;
	/**
	 * Set by destroy(). Once true, most overrides below return early, so calls on a torn-down
	 * WebView do nothing.
	 */
	public boolean bIsDestroyed = false;

	/**
	 * Shared across all instances: incremented in init() and decremented only on the first
	 * destroy() of each view.
	 */
	protected static int mRefCount = 0;
	/**
	 * Last URL that logUrl recorded, with a leading space and a [LOD] or [CLK] suffix. It is
	 * static, so it reflects whichever instance logged last.
	 */
	public static String mUrlLog = " none";
	public static boolean mClearPageOnError = false;
	/**
	 * Built in init() around getSettings(). It is null until init runs.
	 */
	protected InAppWebViewSettings mSettings = null;

	/**
	 * Kept so the listener setters and destroy() can reach the client. Those methods cast it to
	 * InAppBaseWebViewClient.
	 */
	protected WebViewClient mWebViewClient = null;
	protected WebChromeClient mWebChromeClient = null;
	/**
	 * Non-null only while page source debugging is on. It is exposed to page scripts as HTMLOUT.
	 */
	HtmlLog mHtmlLog = null;
	private InAppBaseWebViewScrollFilter mScrollFilter = null;
	private InAppBaseWebViewDrawFilter mDrawFilter = null;

	public InAppBaseWebView(Context context) {
		super(context);
		init(context);
	}

	public InAppBaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public InAppBaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public InAppWebViewSettings getInAppWebViewSettings() {
		return mSettings;
	}
	
	/**
	 * Default settings and the touch listener are applied before the InAppWebViewSettings wrapper
	 * is built around getSettings(). The hidden empty view is what showTitleBar embeds in place of
	 * the real bar when hiding it.
	 */
	protected void init(Context context) {
		
		setDefaultWebSettings();
		setDefaultListeners();
		mSettings = new InAppWebViewSettings(getSettings());
		
		mRefCount++;
		
		mEmptyTitleBar = new View(context);
		mEmptyTitleBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mEmptyTitleBar.setVisibility(View.GONE);
	} 
	private View mTitleBar;
	private View mEmptyTitleBar;
	/**
	 * Becomes true after setTitleBar succeeds or after showTitleBar(true). getTitleHeight reports
	 * 0 while it is false.
	 */
	private boolean mIsTitleBarVisible = false;
	
	/*
	 * Capture any database open/create exception, indicating problem with
	 * integrity of webviewCache.db
	 */
	public static final boolean  isWebViewProbablyCorrupt(Context context) {
		// Returns false only when webviewCache.db opens without throwing and gives a non-null
		// handle. Any throwable, or a null handle, yields true. Opening may create the file if it
		// is absent.
		try {
			SQLiteDatabase webViewCacheDb = context.openOrCreateDatabase("webviewCache.db", 0, null);
			if (webViewCacheDb != null) {
				webViewCacheDb.close();
				return false;
			}
		} catch (Throwable t) {
			Log.w("InAppBaseWebView", t);
		}
		return true;
	}

	/**
	 * Checks that webview.db can be opened, recreating it if it cannot,
	 * then does the same for webviewCache.db.
	 */
	public static boolean	validateWebViewDb(Context context) {
		// When web cache is supported, both database checks are skipped and success is reported.
		if (SystemInfo.isSupportWebCache()) {
			return true;
		}

		try {
			SQLiteDatabase webViewDb = context.openOrCreateDatabase("webview.db", 0, null);
			if (webViewDb != null)
				webViewDb.close();
		} catch (SQLiteException e) {

			// Recovery deletes the unreadable file and reopens it to create a fresh one. If
			// deleteDatabase returns false the reopen is skipped, and the method still goes on to
			// check the cache database.
			try {
				if (context.deleteDatabase("webview.db")) {
					SQLiteDatabase webViewDb;
					webViewDb = context.openOrCreateDatabase("webview.db", 0, null);
					if (webViewDb != null)
						webViewDb.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
				return false;
			}

		}

		return validateWebViewCacheDb(context);

	}

	/**
	 * Runs the same open, then delete-and-recreate sequence as validateWebViewDb, but for
	 * webviewCache.db. It returns false only if the recovery step itself throws.
	 */
	public static boolean	validateWebViewCacheDb(Context context) {
		try {
			SQLiteDatabase webViewCacheDb = context.openOrCreateDatabase("webviewCache.db", 0, null);

			if (webViewCacheDb != null)
				webViewCacheDb.close();

		} catch (SQLiteException e) {
			try {
				if (context.deleteDatabase("webviewCache.db")) {
					SQLiteDatabase webViewCacheDb = context.openOrCreateDatabase("webviewCache.db", 0, null);

					if (webViewCacheDb != null) {
						webViewCacheDb.close();
					}
				}
			} catch (Exception ee) {
				ee.printStackTrace();
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Works through reflection. It first tries WebSettingsClassic, setting a page cache capacity
	 * of 2 and use_minimal_memory to false. If that class cannot be loaded, it falls back to
	 * setPageCacheCapacity on WebSettings. Failures are logged, never thrown.
	 */
	public void setPageCache() {
		try {
			Class<?> setting = Class.forName("android.webkit.WebSettingsClassic");
			try {
				setting.getMethod("setPageCacheCapacity", int.class).invoke(getSettings(), 2);
				setting.getMethod("setProperty", String.class, String.class).invoke(getSettings(), "use_minimal_memory", "false");

			}
			catch (Exception e) {
				Logger.write(e);
			}
		}
		catch (Exception e) {
			try {
				WebSettings.class.getMethod("setPageCacheCapacity", int.class).invoke(getSettings(), 2);
			}
			catch(Exception ww) {
				Logger.write(ww);
			}
		}		
	}
	
	/**
	 * Appends a space and the key to the current user agent. Each call appends again, so two calls
	 * leave the suffix twice.
	 */
	public void setDefaultUserAgent(String strParentAppVersionName) {
		String strDefaultAppUA = InAppWebViewSettings.getNaverUserAgentKey(getContext(),	strParentAppVersionName);
		getSettings().setUserAgentString(getSettings().getUserAgentString() + " " + strDefaultAppUA);
	}

	/**
	 * b turns on multiple-window support. c lets scripts open windows automatically.
	 * setDefaultWebSettings calls this with both false.
	 */
	public void setOpenMultipleWindows(boolean b, boolean c) {
		// window.open 오픈 가능 여부를 결정함.
		WebSettings s = getSettings();

		s.setSupportMultipleWindows(b);
		s.setJavaScriptCanOpenWindowsAutomatically(c);
	}

	/**
	 * Enabling creates a fresh HtmlLog each time. Disabling removes the interface only if one
	 * exists. The client's mDebugScript is written in both cases, so an InAppBaseWebViewClient
	 * must already be set.
	 */
	public void setPageSourceDebug(boolean bSet, boolean bLiteLog) {
		if (bSet) {
			mHtmlLog = new HtmlLog();
			addJavascriptInterface(mHtmlLog, "HTMLOUT");
		}
		else {
			if (mHtmlLog != null) {
				removeJavascriptInterface("HTMLOUT");
				mHtmlLog = null;
			}
		}
		((InAppBaseWebViewClient) mWebViewClient).mDebugScript = bSet;
	}

	/**
	 * Returns null unless page source debugging is on.
	 */
	public String getPageSource() {
		if (mHtmlLog != null)
			return mHtmlLog.getPageSource();
		return null;
	}

	/**
	 * Empties the document through super.loadUrl, which skips this class's logUrl. Any exception
	 * is swallowed.
	 */
	public void clearPage() {
		if (bIsDestroyed)
			return;
		try {
			super.loadUrl("javascript:document.getElementsByTagName('html')[0].innerHTML = '';");
		}
		catch (Exception sleepy) {
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		if (!bIsDestroyed) {
			if (mScrollFilter != null) {
				x = mScrollFilter.filterX(x);
				y = mScrollFilter.filterY(y);
			}
			super.scrollTo(x, y);
		}	
	}

	public void setScrollFilter(InAppBaseWebViewScrollFilter scrollFilter) {
		mScrollFilter = scrollFilter;
	}

	/**
	 * Sums the sizes of the entries directly inside cacheDir/webviewCache. It returns 0 when
	 * listFiles gives null, e.g. when the directory is missing. Example: files of 1000 and 2500
	 * bytes give 3500.
	 */
	public static long getFileCacheSize(Context context) {
		File filesDir = new File(context.getApplicationContext().getCacheDir(), "webviewCache");

		long cacheSize = 0;

		if (filesDir != null) {
			File[] files = filesDir.listFiles();

			if (files != null) {
				for (File f : files) {
					cacheSize += f.length();
				}
			}
		}

		return cacheSize;
	}

	/**
	 * Called from init() before mSettings exists, so it configures getSettings() directly. EUC-KR
	 * becomes the encoding for pages that declare none.
	 */
	public void setDefaultWebSettings() {
		WebSettings s = getSettings();		
		s.setJavaScriptEnabled(true);			
		
		s.setBuiltInZoomControls(true);
		s.setSupportZoom(true);
		if(SystemInfo.canPinchZoomOnlyInWebView())
		{			
			s.setDisplayZoomControls(false);
		}
		
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		s.setSavePassword(false);
		s.setDefaultTextEncodingName("EUC-KR");

		if (SystemInfo.isPluginSupported()) {
			s.setPluginState(WebSettings.PluginState.ON);
		}

		s.setNeedInitialFocus(false);
		s.setDomStorageEnabled(true);
		s.setAllowFileAccess(true);
		s.setGeolocationEnabled(true);
		s.setRenderPriority(WebSettings.RenderPriority.HIGH);

		s.setDatabaseEnabled(true);
		// Database and app cache paths are built from the package name under /data/data.
		s.setDatabasePath("/data/data/" + getContext().getPackageName() + "/database");

		// With web cache support, HTTP caching follows normal rules and the app cache is capped at
		// 8 * 1024 * 1024 = 8388608 bytes. Otherwise the app cache is turned off.
		if (SystemInfo.isSupportWebCache()) {
			s.setCacheMode(WebSettings.LOAD_DEFAULT); // http cache
			s.setAppCacheMaxSize(8 * 1024 * 1024);
			s.setAppCachePath("/data/data/" + getContext().getPackageName() + "/cache");
			s.setAppCacheEnabled(true);
		} else {
			s.setAppCacheEnabled(false);
		}

		setVerticalScrollbarOverlay(true);
		setHorizontalScrollbarOverlay(true);

		// Media may play without a user gesture only when SystemInfo reports that autoplay is not
		// already the default.
		if (!SystemInfo.isAutoPlayDefault()) {
			s.setMediaPlaybackRequiresUserGesture(false);
		}
		
		setOpenMultipleWindows(false, false);
	}

	/**
	 * Reflectively calls CacheManager.setCacheDisabled with the inverse of bSet. It returns false
	 * and logs if the class or method is absent or the call throws.
	 */
	protected boolean setFileCacheEnabled(boolean bSet) {
		boolean bResult = true;
		try {
			Class<?> cacheManager = Class.forName("android.webkit.CacheManager");
			java.lang.reflect.Method cacheDisabled = cacheManager.getDeclaredMethod("setCacheDisabled", boolean.class);
			cacheDisabled.setAccessible(true);
			cacheDisabled.invoke(null, !bSet);
		}
		catch (Throwable e) {
			bResult = false;
			Log.d("NaverSearch", "Cache Reflection failed", e);
		}
		return bResult;
	}

	/**
	 * True only when the URL starts with javascript: at index 0, e.g. javascript:foo(). A URL that
	 * contains it later does not count.
	 */
	private boolean isJSCommand(String strUrl) {
		return (!TextUtils.isEmpty(strUrl) && (TextUtils.indexOf(strUrl, "javascript:") == 0));
	}

	/**
	 * Script URLs are skipped, so mUrlLog keeps the last page URL. Example: page.html with bClick
	 * false stores " page.html[LOD]".
	 */
	protected void logUrl(String url, boolean bClick) {
		if ((!TextUtils.isEmpty(url)) && isJSCommand(url)) {
			// do nothing..
		}
		else {
			if (bClick)
				mUrlLog = " " + url + "[CLK]";
			else
				mUrlLog = " " + url + "[LOD]";
		}
	}

	/**
	 * Only this overload records the URL in mUrlLog. The overload that takes headers does not.
	 */
	@Override
	public void loadUrl(String url) {
		if (!bIsDestroyed) {
			logUrl(url, false);
			super.loadUrl(url);
		}
	}
	
	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		if (!bIsDestroyed) {
			super.loadUrl(url, additionalHttpHeaders);
		}
	}
	
	@Override
	public void setWebViewClient(WebViewClient mIFActViewHandler) {
		this.mWebViewClient = mIFActViewHandler;
		super.setWebViewClient(mIFActViewHandler);
	}
	
	@Override
	public void setWebChromeClient(WebChromeClient mIFActViewHandler) {
		// An InAppWebChromeClient gets a back reference to this view before it is installed.
		this.mWebChromeClient = mIFActViewHandler;
		if (mIFActViewHandler instanceof InAppWebChromeClient)
			((InAppWebChromeClient) mIFActViewHandler).mWebView = this;
		super.setWebChromeClient(mIFActViewHandler);
	}
	
	/**
	 * A later setOnTouchListener call replaces this default. The toolbar listener is called
	 * separately, from onTouchEvent.
	 */
	public void setDefaultListeners() {
		setOnTouchListener(mDefaultOnTouchListener);
	}
	
	/**
	 * Each setter below writes to the currently installed client and does nothing if none is set.
	 * A client installed later does not receive listeners set earlier.
	 */
	public void setOnUrlControlLister(OnFormSubmssionListener listener) {
		if (mWebViewClient != null)
			((InAppBaseWebViewClient) mWebViewClient).mUrlControlListener = listener;
	}
	
	public void setOnPageLoadingListener(OnPageLoadingListener listener) {
		if (mWebViewClient != null)
			((InAppBaseWebViewClient) mWebViewClient).mPageLoadingListener = listener;
	}
	
	/**
	 * Chrome-client listeners are reached through a cast, so the installed WebChromeClient must be
	 * an InAppWebChromeClient.
	 */
	public void setOnProgressChangedListener(OnProgessChangedListener listener) {
		if (mWebChromeClient != null)
			((InAppWebChromeClient) mWebChromeClient).mProgessChangedListener = listener;
	}
	
	public void setOnNaverLoginRequestHandler(OnNaverLoginRequestHandler listener) {
		if (mWebViewClient != null)
			((InAppBaseWebViewClient) mWebViewClient).mLoginRequestHandler = listener;
	}
	
	public void setOnHttpAuthRequestListener(OnHttpAuthRequestListener listener) {
		if (mWebViewClient != null)
			((InAppBaseWebViewClient) mWebViewClient).mHttpAuthRequestListener = listener;
	}
	
	public void setOnReceivedPageInfoListener(OnReceivedPageInfoListener listener) {
		if (mWebChromeClient != null)
			((InAppWebChromeClient) mWebChromeClient).mReceivedPageInfoListener = listener;
	}
	
	public void setOnVisitedHistoryListener(OnVisitedHistoryListener listener) {
		if (mWebViewClient != null)
			((InAppBaseWebViewClient) mWebViewClient).mVisitedHistoryListener = listener;
	}
	
	public void setOnVideoCustomViewListener(OnVideoCustomViewListener listener) {
		if (mWebChromeClient != null)
			((InAppWebChromeClient) mWebChromeClient).mVideoCustomViewListener = listener;
	}
	
	public void setOnGeoLocationAgreementListener(OnGeoLocationAgreementListener listener) {
		if (mWebChromeClient != null)
			((InAppWebChromeClient) mWebChromeClient).mGeoLocationAgreementListener = listener;
	}
	
	public void setOnPopupWindowListener(OnPopUpWindowListener listener) {
		if (mWebChromeClient != null)
			((InAppWebChromeClient) mWebChromeClient).mPopUpWindowListener = listener;
	}
	
	/**
	 * Takes the content height scaled and floored, minus the view height less vertical padding,
	 * and never goes below 0. Example: content 1000 at scale 1.5 gives 1500. With a height of 800
	 * and 10 + 10 padding, the result is 1500 - 780 = 720.
	 */
	public int getScrollRange() {
		return (int) Math.max(0, (float) Math.floor((float) getContentHeight()	* getScale())
				- (getHeight() - getPaddingBottom() - getPaddingTop()));
	}
	
	/** toolbar 용 */
	protected View.OnTouchListener mTouchListener = null;

	/**
	 * onTouchEvent calls this listener and then always continues to the WebView's own handling,
	 * whatever the listener returns.
	 */
	@Override
	public void setToolbarOnTouchListener(View.OnTouchListener listener) {
		mTouchListener = listener;
	}
	
	/**
	 * Goes through the override below, so the scroll listener's scrollcomputed also fires.
	 */
	@Override
	public int computeVerticalScrollOffsetFromTrigger() {
		return computeVerticalScrollOffset();
	}
	
	/**
	 * Hands a download to an activity that handles ACTION_VIEW for the URL and MIME type. NEW_TASK
	 * lets it start from a context that is not an activity.
	 */
	final DownloadListener mDefaultDownloadListener = new DownloadListener() {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse(url), mimetype);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			getContext().startActivity(i);
		} 
	};
	
    /**
     * Takes focus on the first touch and recomputes scrolling on release. It returns false so the
     * event still reaches normal touch handling.
     */
    protected final View.OnTouchListener mDefaultOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;

            case MotionEvent.ACTION_UP:
                v.computeScroll();
                break;
            }
            return false;
        }
    };
    

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// After destroy, the event is reported as consumed and never reaches the WebView.
		if (bIsDestroyed)
			return true;
		
		if (mTouchListener != null) 
			mTouchListener.onTouch(this, event);
		
		return super.onTouchEvent(event);
	}
	
	/** for copytext */
	public void emulateShiftHeld(WebView view) {
		// Sends a synthetic left-shift press to the view, registers it for a context menu and
		// shows a toast. The context must be an Activity. Any exception, including a failed cast,
		// is logged and ignored.
		try {
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(view);
			((Activity) getContext()).registerForContextMenu(view);
			Toast.makeText(getContext(), "select_text_now", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}
	
	public void selectAndCopyText() {
		// Tries selectText, then a reflective emulateShiftHeld on WebView, then a raw shift key
		// press. Each step runs only if the one before it threw.
		try {
			Method emu = WebView.class.getMethod("selectText");
			emu.invoke(this);
		} catch (Exception e) {
			try {
				Method emu = WebView.class.getMethod("emulateShiftHeld", null);
				emu.invoke(this, null);
			} catch (Exception e2) {
				new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(this);
			}
		}
	}
	
	/**
	 * Returns 0 without searching once destroyed. After a search it calls setFindIsUp(true) when
	 * that method exists, and ignores its absence.
	 */
	@Override
	public int findAll(String s) {
		if (bIsDestroyed)
			return 0;
		
		int found = super.findAll(s);
		try {
			Method setFindIsUp = WebView.class.getMethod("setFindIsUp", boolean.class);
			setFindIsUp.invoke(this, true);
		} catch (Exception e) {

		}
		return found;
	}
	
	protected void compactMemory() {
		stopLoading();
		clearAnimation();
		clearDisappearingChildren();
		destroyDrawingCache();
		System.gc();
	}
	
	/**
	 * The flag is set first, so a repeat call returns at once and mRefCount drops only once.
	 * JavaScript is disabled and each client's finish() runs before the clients are detached and
	 * super.destroy() is called.
	 */
	@Override
	public void destroy() {
		if (bIsDestroyed)
			return;

		bIsDestroyed = true;
		
		getSettings().setJavaScriptEnabled(false);
		if (mWebViewClient != null) {
			((InAppBaseWebViewClient) mWebViewClient).finish();
			setWebViewClient(null);
			mWebViewClient = null;
		}

		if (mWebChromeClient != null) {
			((InAppWebChromeClient) mWebChromeClient).finish();
			mWebChromeClient = null;
			setWebChromeClient(null);
		}

		super.destroy();
		mRefCount--;
	}
	
	public void goTop() {
		scrollTo(0, 0);
	}

	/**
	 * The draw filter runs after the page is painted, so its output lies on top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (bIsDestroyed)
			return;

		super.onDraw(canvas);
		if (mDrawFilter != null) {
			mDrawFilter.onAfterDraw(canvas);
		}
	}

	public void setDrawFilter(InAppBaseWebViewDrawFilter drawFilter) {
		mDrawFilter = drawFilter;
	}

	/**
	 * After destroy, clicks report as handled without doing anything.
	 */
	@Override
	public boolean performClick() {
		if (bIsDestroyed)
			return true;

		return super.performClick();
	}

	@Override
	public boolean performLongClick() {
		if (bIsDestroyed)
			return true;

		return super.performLongClick();
	}

	@Override
	public void goForward() {
		if (!bIsDestroyed)
			super.goForward();
	}

	@Override
	public void goBack() {
		if (!bIsDestroyed)
			super.goBack();
	}

	@Override
	public void goBackOrForward(int i) {
		if (!bIsDestroyed)
			super.goBackOrForward(i);
	}

	private OnWebViewScrollChangedListener mScrollChagnedListener = null;

	@Override
	public void setScrollChangeListener(OnWebViewScrollChangedListener listener) {
		mScrollChagnedListener = listener;
	}
	
	@Override
	public int computeVerticalScrollOffset() {
		if (bIsDestroyed)
			return 0;

		int offset = super.computeVerticalScrollOffset();

		if (mScrollChagnedListener != null) {
			mScrollChagnedListener.scrollcomputed(offset);
		}

		return offset;
	}
	
	/**
	 * Not clamped at 0, so content shorter than the view gives a negative value.
	 */
	@Override
	public int getMaxScroll() {
		return (super.computeVerticalScrollRange() - getMeasuredHeight());
	}

	@Override
	protected void onScrollChanged(final int l, final int t, int oldLeft, int oldTop) {
		if (bIsDestroyed)
			return;

		if (mScrollChagnedListener != null) {
			mScrollChagnedListener.onScrollChanged(this, l, t, oldLeft, oldTop);
		}

		if (mScrollFilter != null) {
			int l1 = mScrollFilter.filterX(l);
			int t1 = mScrollFilter.filterY(t);
			super.onScrollChanged(l1, t1, oldLeft, oldTop); 
		} else {
			super.onScrollChanged(l, t, oldLeft, oldTop);
		}
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (bIsDestroyed)
			return;

		if (mScrollChagnedListener != null)
			mScrollChagnedListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		if (bIsDestroyed)
			return;

		if (mScrollChagnedListener != null) {
			mScrollChagnedListener.onSizeChanged(this, w, h, ow, oh);
		}
		super.onSizeChanged(w, h, ow, oh);
	}

	/**
	 * Reports 0 when there is no title bar or it is hidden.
	 */
	public int getTitleHeight() {
		return (mTitleBar != null && mIsTitleBarVisible ? mTitleBar.getHeight() : 0);
	}
	
	/**
	 * Where embedding is supported, hiding swaps in the empty placeholder through the reflective
	 * setEmbeddedTitleBar. Elsewhere the bar's visibility is toggled. mIsTitleBarVisible changes
	 * only if no exception was thrown.
	 */
	public void showTitleBar(boolean show) {
		if (mTitleBar == null)
			return;
		
		try {
			if (SystemInfo.isWebViewTitleBarEmbeddedable()) {
				Method setEmbeddedTitleBar = WebView.class.getMethod("setEmbeddedTitleBar", new Class[] { View.class });
				setEmbeddedTitleBar.invoke(this, show ? mTitleBar : mEmptyTitleBar);
			
			}
			else {
				mTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
			}
			mIsTitleBarVisible = show;
		} catch (Exception e) {
			Logger.write(e);
		}
	} 
	
	/**
	 * Ignores null and the bar already set. The bar is embedded by reflection or added as a child,
	 * and is recorded and marked visible only after that succeeds.
	 */
	public void setTitleBar(View titleBar) {
		
		if (titleBar != null) {

			if (mTitleBar != titleBar) {
				try {
					if (SystemInfo.isWebViewTitleBarEmbeddedable()) {
						Method setEmbeddedTitleBar = WebView.class.getMethod("setEmbeddedTitleBar",
								new Class[] { View.class });
						setEmbeddedTitleBar.invoke(this, titleBar);
					} else {
						addView(titleBar);
					}

					mTitleBar = titleBar;
					mIsTitleBarVisible = true;
				} catch (Exception e) {
					Logger.write(e);
				}
			}
		}
	}
	
	public void	onSetEmbeddedTitleBar(View view)  {	}
	
	public void onHideCustomView()
	{
		if(mWebChromeClient != null)
			((InAppWebChromeClient)mWebChromeClient).onHideCustomView();
	}
	public void clearData(int i)
	{
		WebViewDatabase.getInstance(getContext());
	}
	
	/**
	 * Label set and read by callers through the methods below. It is separate from View's own tag.
	 */
	private String tag = null;
	public void setWebViewTag(String str)
	{
		tag = str;
	}
	public String getWebViewTag()
	{
		return tag;
	}
	
	/**
	 * Text zoom is 120 percent when b is true and 100 otherwise. Nothing changes where SystemInfo
	 * reports that text zoom is unsupported.
	 */
	public void setTextZoom(boolean b) {		
		if (SystemInfo.isSupportedTextZoom()) {
			if (b) {
				getSettings().setTextZoom(120);
			}
			else {
				getSettings().setTextZoom(100);
			}
		}
	}

	/**
	 * Called after each onDraw of a view that has not been destroyed, with the same canvas.
	 */
	public interface InAppBaseWebViewDrawFilter {
		public void onAfterDraw(Canvas canvas);
	}

	/**
	 * Maps scroll coordinates. It is applied in scrollTo and to the new positions passed on in
	 * onScrollChanged.
	 */
	public interface InAppBaseWebViewScrollFilter {
		public int filterX(int x);

		public int filterY(int y);
	}
}
