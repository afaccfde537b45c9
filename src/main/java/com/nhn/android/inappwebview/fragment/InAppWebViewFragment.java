/*
 * Hosts a custom WebView inside a support-library Fragment and ties its loading, timers and
 * plug-ins to the fragment lifecycle. onCreateView builds the WebView, attaches clients that
 * report back to this fragment, and wraps it in a layout that asks this class, as ViewAdapter, for
 * optional header, footer and button views. URLs go through loadURL, which lets matching plug-ins
 * claim a URL, hands unsupported schemes to outside apps, and loads the rest. Timer flags shared
 * by onResume, onPause and onDestroy keep resumeTimers and pauseTimers paired. For some
 * activities, a bitmap snapshot stands in for the WebView while paused.
 */
package com.nhn.android.inappwebview.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.nhn.android.inappwebview.InAppBaseWebView;
import com.nhn.android.inappwebview.InAppBaseWebViewClient;
import com.nhn.android.inappwebview.InAppWebChromeClient;
import com.nhn.android.inappwebview.WebServicePlugin;
import com.nhn.android.inappwebview.WebServicePlugin.IWebServicePlugin;
import com.nhn.android.inappwebview.listeners.OnPageLoadingListener;
import com.nhn.android.inappwebview.plugins.InAppFileUploader;
import com.nhn.android.inappwebview.plugins.InAppFileUploader.FileChooserListener;
import com.nhn.android.inappwebview.plugins.UriActionRunner;
import com.nhn.android.inappwebview.ui.DefaultLayoutCreater;
import com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter;
import com.nhn.android.inappwebview.ui.DialogManager;
import com.nhn.android.inappwebview.ui.InAppWebViewProgressTitleBar;
import com.nhn.android.log.Logger;
import com.nhn.android.system.SystemInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * WebView를 포함한 Fragment.
 */
@SuppressLint("NewApi")
public class InAppWebViewFragment extends Fragment implements IWebServicePlugin, OnPageLoadingListener, ViewAdapter {
    static final String TAG = InAppWebViewFragment.class.getSimpleName();
    /** 0 : NONE 메뉴 일 경우 */
    public static final int MENU_TYPE_NONE = 0;
    /** 1 : NORMAL 메뉴 */
    public static final int MENU_TYPE_NORMAL = 1;
    /**
     * Only ever assigned null in this class.
     */
    Bundle saveStateBundle = null;

    /** Plug-in 리스트 */
    protected Vector<WebServicePlugin> mPlugInList = new Vector<WebServicePlugin>();

    public static final int ACTIVITY_REQUEST_CODE_LOGIN = 10;
    static final int ACTIVITY_REQUEST_CODE_LOCATION_AGREE = 11;

    /** Root layout view */
    protected View mRootView = null;
    /** WebView Object */
    protected InAppBaseWebView mWebView = null;
    /** WebViewClient Object */
    protected InAppBaseWebViewClient mWebViewClient = null;
    /** WebChromeClient Object */
    protected InAppWebChromeClient mWebChromeClient = null;
    boolean mUseMenu = true;
    String mRetryDisplay = null;
    /**
     * Starts false, so the first onResume always calls resumeTimers; it is true exactly while this
     * fragment considers the timers running.
     */
    boolean mWebViewTimerResumed = false;
    /**
     * When true, neither timer helper acts, and onDestroy skips stopLoading, so the caller owns
     * both timers and loading.
     */
    protected boolean mWebViewTimerManually = false;
    boolean mActivityInPause = false;
    /**
     * Only read by pauseWebViewTimersIfResumed; while true, a lifecycle-driven pause leaves the
     * timers running.
     */
    boolean mPageLoading = false;
    String mFailingUrl = null;
    /**
     * Sent as the Referer header on the next loadURL only, then reset to null.
     */
    String mRefererUrl = null;
    InAppFileUploader mFileUploader = null;
    protected int mTaskId = -1;
    /**
     * Set when any plug-in matches a URL; the next onResume reloads the page once and clears it.
     */
    boolean mNeededToReloadOnResume = false;
    boolean mIsCacheClear = false;
    private InAppWebViewProgressTitleBar mProgressTitleBar = null;

    /** mPendingURL 데이터를 변경하기 위해서 사용함. */
    String mPendingURL;
    /**
     * The most recently posted delayed load; kept so a newer pending load or onDestroy can cancel
     * it.
     */
    UrlLoadingRunnable mUrlLoadRunnable;

    private String mUrl = null;

    protected DefaultLayoutCreater mLayoutCreater = null;

    public Activity onGetActivity() {
        return this.getActivity();
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * InAppBrowser 모듈에 plug-in service를 추가하는 목적으로 사용된다.
     * 
     * 주의할 점은 Plug-In이 동작하는 순서는 추가된 순서임. 가장 마지막에 추가한 Plug-In이 가장 나중에 수행 됨. 즉
     * OAuth Plug-In을 추가하는 경우 반드시 가장 마지막에 추가해야 함.
     */
    protected void onInitPlugIns(InAppBaseWebViewClient client, WebServicePlugin.IWebServicePlugin plugin) {
        // Runs from initWebViewClient right after mWebViewClient is assigned, so subclasses that
        // override this can rely on it being non-null.
        mWebViewClient.init(this);
    }

    /**
     * Needs mWebView to exist already, because it installs both clients and the page-loading
     * listener on it.
     */
    protected void initWebViewClient() {
        // webview client initialize
        mWebViewClient = new InAppBaseWebViewClient(getActivity());
        onInitPlugIns(mWebViewClient, this);
        mWebView.setWebViewClient(mWebViewClient);

        mWebChromeClient = InAppWebChromeClient.newInstance(getActivity());
        mWebChromeClient.setFileChooseListener(new FileChooserListener() {

            @Override
            public void uploadFile(ValueCallback<Uri> uploadFileCallback, String acceptType, String capture) {
                // The uploader is created lazily on the first file-chooser request and then
                // reused; onActivityResult forwards results to it only after that.
                if (mFileUploader == null) {
                    mFileUploader = new InAppFileUploader(InAppWebViewFragment.this);
                }
                mFileUploader.uploadFile(uploadFileCallback, acceptType, capture);
            }
        });
        mWebView.setWebChromeClient(mWebChromeClient);

        mWebView.setOnPageLoadingListener(this);
    }

    /* (non-Javadoc)
     * @see com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter#getHeadView(android.view.View)
     */
    @Override
    public View getHeadView(View layoutSource) {
        return null;
    }

    /* (non-Javadoc)
     * @see com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter#getTailView(android.view.View)
     */
    @Override
    public View getTailView(View layoutSource) {
        return null;
    }

    /* (non-Javadoc)
     * @see com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter#getOverayHeadView(android.view.View)
     */
    @Override
    public View getOverayHeadView(View layoutSource) {
        // Returns the given overlay view unchanged, while the plain head and tail views above are
        // suppressed by returning null.
        return layoutSource;
    }

    /* (non-Javadoc)
     * @see com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter#getOverayTailView(android.view.View)
     */
    @Override
    public View getOverayTailView(View layoutSource) {
        return layoutSource;
    }

    /**
     * base layout view를 포함하여 리턴한다.<br />
     * content area를 별도의 object로 가지고 있지 않기 때문에 getRootView 안에서 findViewById를 호출해야 한다.
     */
    public View getRootView() {
        return mRootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context createContext;

        // With no container, the activity is used as the context, so the WebView and its layout
        // can still be built when the fragment has no parent view.
        if (container == null) {
            createContext = getActivity();
        } else {
            createContext = container.getContext();
        }
        // The WebView is built before the layout because createView needs it, and
        // initWebViewClient must run before anything loads.
        mWebView = new InAppBaseWebView(createContext);
        initWebViewClient();

        mLayoutCreater = new DefaultLayoutCreater();
        mRootView = mLayoutCreater.createView(createContext, mWebView, this);

        // Passes the finished root to the hook below so subclasses can add custom views; mRootView
        // is cast to ViewGroup here, so the layout creator must return one.
        onCreatedWebViewLayout((ViewGroup) mRootView, mWebView);

        return mRootView;
    }

    /**
     * Create View시에 webview layout이 만들어지면 호출되며,<br />
     * Client source가 Custom View를 만들 수 있도록 조건을 부여한다.
     * 
     * @param container
     *            ViewGroup type of overall view.
     */
    public void onCreatedWebViewLayout(ViewGroup container, InAppBaseWebView webView) {

    }

    /**
     * referer 설정을 위함.
     * 
     * @param url
     */
    public void setReferer(String url) {
        mRefererUrl = url;
    }

    /**
     * @param clear
     *            flag to set auto cache clear. (optional)
     */
    public void setCacheClear(boolean clear) {
        mIsCacheClear = clear;
    }

    /**
     * 
     * <p>
     * WebView의 resumeTimers, pauseTimers를 Activity Life-Cycle와 상관없이 직접 관리하기 위한
     * flag를 설정한다. (optional)
     * </p>
     * 
     * @param manually
     * 		<b><code>true</code></b> - Client source 에서 resumeTimers, pauseTimers 를
     * 		     직접 관리한다.<br />
     * 		<b><code>false</code></b> - WebView Life-Cycle 에서 지정된 bound 에 따라 자동
     * 		     run, pause 한다.(default 값)
     */
    public void setWebViewTimerManually(boolean manually) {
        mWebViewTimerManually = manually;
    }

    /**
     * WebView loadUrl wrapper
     * 
     * @param strUrl
     *            URL주소
     */
    public void loadURL(final String strUrl) {
        // Stops any current load so the new URL replaces it.
        mWebView.stopLoading();

        // A mutable copy is passed to plug-ins, but the scheme checks below still test the
        // caller's strUrl.
        StringBuffer url = new StringBuffer(strUrl);

        /* Plug-in 후처리 */
        boolean plugin = processUrl(url);

        // Short-circuit order matters: the URL is loaded in the WebView when no plug-in consumed
        // it and either the WebView can load it or neither external launch handles it.
        // launchByDefaultUri runs only for non-loadable URIs, and launchByUnknowUri runs only if
        // that first launch returned false.
        if (plugin == false
                && (UriActionRunner.isLoadableUriByWebView(strUrl)
                || (!UriActionRunner.launchByDefaultUri(getActivity(), strUrl) 
                && !UriActionRunner.launchByUnknowUri(getActivity(), strUrl)))) {
            if (mRefererUrl == null) {
                mWebView.loadUrl(url.toString());
            } else {
                // The referer is attached as an extra request header and consumed, so a later
                // loadURL without setReferer sends none from this field.
                Map<String, String> addHeaders = new HashMap<String, String>();
                addHeaders.put("Referer", mRefererUrl);
                mWebView.loadUrl(url.toString(), addHeaders);
                mRefererUrl = null;
            }
        }
    }

    /**
     * Timer를 직접 관리하지 않는 경우, 멈춰 있는 WebView timer를 다시 시작한다.
     */
    public void resumeWebViewTimersIfPaused() {
        // Guarded by the flag so repeated resumes never call resumeTimers twice in a row.
        if (mWebViewTimerManually == false && mWebViewTimerResumed == false) {
            mWebViewTimerResumed = true;
            mWebView.resumeTimers();
        }
    }

    /**
     * Timer를 직접 관리하지 않는 경우, 동작 중인 WebView timer를 멈춘다.
     * 
     * @param forcePause
     *            <b><code>true</code></b> - 수동으로 pauseTimer를 요청할 때<br />
     *            <b><code>false</code></b> - Activity life-cycle에 의해서 호출될 때(이 때는
     *            page loading 상태를 고려해야 함.)
     */
    public void pauseWebViewTimersIfResumed(boolean forcePause) {
        if (!mWebViewTimerManually && mWebViewTimerResumed) {
            // A lifecycle pause only stops timers when the activity is paused and no page is
            // loading; forcePause skips both conditions, as onDestroy needs.
            if (forcePause || (mPageLoading == false && mActivityInPause)) {
                mWebViewTimerResumed = false;
                mWebView.pauseTimers();
            }
        }
    }

    /**
     * Activity life-cycle #1
     */
    @Override
    public void onResume() {
        super.onResume();
    	// mActivityInPause is still true from onPause here, so the view swap runs only after a
    	// real pause, and before mWebView.onResume.
    	if (mActivityInPause && isWebViewForKitkat()) {
    		try {
				if (dummyWebViewImage != null) {
					ViewGroup parent = (ViewGroup)dummyWebViewImage.getParent();
					if (parent != null) {					
						// The WebView is added before the placeholder image is removed, so the
						// parent never goes empty; it is appended as the last child rather than at
						// the image's index.
						parent.addView(mWebView);
						parent.removeView(dummyWebViewImage);
						dummyWebViewImage = null;
						parent.invalidate();
					} else {
						// If the placeholder was detached elsewhere, the WebView is put back into
						// the layout's body view when it has no parent.
						dummyWebViewImage = null;
						if (mLayoutCreater != null && mWebView.getParent() == null) {
							mLayoutCreater.bodyView.addView(mWebView);
							mLayoutCreater.bodyView.invalidate();
						}
					}
				} else if (mLayoutCreater != null && mWebView.getParent() == null) {
					mLayoutCreater.bodyView.addView(mWebView);
					mLayoutCreater.bodyView.invalidate();
				}
			} catch (Exception e) {
			}
    	}
        mWebView.onResume();
        // Cleared before resumeWebViewTimersIfPaused; a later lifecycle pause needs it true again.
        mActivityInPause = false;

        resumeWebViewTimersIfPaused();

        if (mNeededToReloadOnResume) {
            mWebView.reload();
            mNeededToReloadOnResume = false;
        }
    }

    /**
     * Activity life-cycle #2
     */
    @Override
    public void onPause() {
    	mWebView.onHideCustomView();
        // Must be set before the timer call below, which pauses only when this flag is true.
        mActivityInPause = true;
        pauseWebViewTimersIfResumed(false);
        mWebView.onPause();
        
        // Runs after mWebView.onPause, so the snapshot shows the page as it stands when pausing.
        if (mWebView != null && isWebViewForKitkat()) {
        	ViewGroup parent = (ViewGroup)mWebView.getParent();
        	if (parent != null) {
        		webViewCaptureForKitkat(parent, mWebView);
        	}
        }
        super.onPause();
    }

    /**
     * WebView에 이전 페이지가 있으면 이전 페이지로 이동한다.
     * 
     * @return 항상 false
     */
    public boolean onBackKeyPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        return false;
    }

    /**
     * Walks plug-ins in insertion order. Example: a non-OAuth match returning false lets the loop
     * continue; a later match with code 1006 breaks with plugin still false, so loadURL loads the
     * URL normally, but the reload-on-resume flag is already set.
     */
    boolean processUrl(StringBuffer url) {
        boolean plugin = false;
        for (WebServicePlugin p : mPlugInList) {

            if (p.isMatchedURL(url.toString())) {

                mNeededToReloadOnResume = true;

                // OAuth Plug-In(1006)을 만나면 이후 Plug-In은 처리하지 않는다.
                if (p.getPlugInCode() == 1006) {
                    break;
                } else {
                    // The first plug-in whose processURL returns true ends the loop and makes
                    // loadURL skip its own loading.
                    plugin = p.processURL(mWebView, url.toString(), null);
                    if (plugin)
                        break;
                }
            }
        }
        return plugin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The uploader sees every result before the plug-ins, whatever the request code.
        if (mFileUploader != null) {
            mFileUploader.onResult(requestCode, resultCode, data);
        }

        boolean handled = false;
        // Plug-ins are offered the result in order until one reports it handled.
        for (WebServicePlugin p : mPlugInList) {
            handled = p.fireActivityResult(mWebView, requestCode, resultCode, data);
            if (handled) {
                break;
            }
        }
    }

    /**
     * Only the latest pending load stays live: a previous runnable is stopped, and a new one loads
     * the URL after 500 ms on the calling thread's looper. mPendingURL is not cleared, so each
     * call reloads it.
     */
    public void loadPendingPage() {
        if (mPendingURL != null) {
            if (mUrlLoadRunnable != null) {
                mUrlLoadRunnable.stop();
            }
            mUrlLoadRunnable = new UrlLoadingRunnable(this, mPendingURL);

            Handler h = new Handler();
            h.postDelayed(mUrlLoadRunnable, 500);
        }
    }

    /**
     * Cancellation is cooperative: stop only clears mRun, so the posted runnable still runs but
     * does nothing.
     */
    public static class UrlLoadingRunnable implements Runnable {
        final InAppWebViewFragment fragment;

        boolean mRun;
        String mUrl;

        public UrlLoadingRunnable(final InAppWebViewFragment fragment, String url) {
            this.fragment = fragment;
            mRun = true;
            mUrl = url;
        }

        @Override
        public void run() {
            if (mRun) {
                fragment.loadURL(mUrl);
            }
        }

        public void stop() {
            mRun = false;
        }
    }

    public boolean setPendingPage(String url) {

        boolean setPendingPage = true;

        // A null argument clears the pending URL and reports success.
        if (url == null) {
            /* 업무에 따라 setPendingPage(null)로 호출할테니 null 값 처리해야 함. */
            mPendingURL = url;
            return setPendingPage;
        }

        // 로그인, 클릭 통계, 리다이렉트 주소는 pendingUrl로 유효하지 않다고 판단한다.
        if (url.indexOf("login.portal.example") != -1 || url.indexOf("click.portal.example") != -1 || url.indexOf("redirect.portal.example") != -1) {
            // A rejected URL returns false and leaves any earlier pending URL in place.
            setPendingPage = false;
        } else {
            mPendingURL = url;
        }

        return setPendingPage;
    }

    /**
     * History 갱신 시 호출되는 hook. 기본 구현은 아무 것도 하지 않는다.
     */
    public void onUpdateHistory() {
    };

    /**
     * login 이 필요한 경우 호출되는 hook. 기본 구현은 false를 반환한다.
     */
    public boolean onShowLoginActivity() {
        return false;
    }
    
    public Bundle getSavedStateBundle() {
        // Bundles the WebView's saved state with its add-view flag under the key IS_FROM_ADDVIEW.
        Bundle outState = new Bundle();
        mWebView.saveState(outState);
        outState.putBoolean("IS_FROM_ADDVIEW", mWebView.bIsFromAddView);
        return outState;
    }

    @Override
    public void onDestroy() {
        // Cancels any delayed pending load first, so it cannot call loadURL on a destroyed
        // WebView.
        if (mUrlLoadRunnable != null) {
            mUrlLoadRunnable.stop();
        }

        if (mWebView != null) {
            if (!mWebViewTimerManually) {
                mWebView.stopLoading();
            }

            // The WebView is detached from its parent before being destroyed.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }

            // Forced, because the activity-paused and page-loading conditions no longer matter
            // during teardown.
            pauseWebViewTimersIfResumed(true);

            if (mIsCacheClear) {
                mWebView.clearCache(false);
            }
            mWebView.destroy();
        }
        
        // Removes a placeholder left from a pause that never got a matching resume.
        if (dummyWebViewImage != null) {
        	ViewGroup parent = (ViewGroup) dummyWebViewImage.getParent();
        	if (parent != null) {
        		parent.removeView(dummyWebViewImage);
        	}
        }
        
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // Memory is trimmed only while the fragment is resumed.
        if (mWebView != null && isResumed()) {
            mWebView.freeMemory();
        }

        super.onLowMemory();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap iconBitmap) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors arriving after the activity or fragment is going away are dropped, so no dialog
        // is shown on a finishing screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            Logger.d("InappWebView", "Activity is already finished.");
            return;
        }
        
        if (isDetached() || isRemoving()) {
            return;
        }

        // Only the six codes accepted by isNetworkError lead to the blank page and dialog; other
        // errors leave the page as is.
        if (!isNetworkError(errorCode)) {
            return;
        }

        if (InAppBaseWebView.mClearPageOnError) {
            ((InAppBaseWebView) view).clearPage();
        } else {
            // 오류 페이지 대신 빈 페이지를 로드한 후 retryDialog를 노출한다.
            view.loadUrl("about:blank");
        }

        // The builder may be null, so the dialog is shown only when one is returned.
        AlertDialog.Builder dlgBuilder = DialogManager.createNetworkErrorDialog(
                getActivity(), mRetryListener, errorCode,
                description, failingUrl);
        
        if (dlgBuilder != null) {
        	dlgBuilder.show();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    DialogInterface.OnClickListener mRetryListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            try {
                if (getActivity() != null && !isDetached() && !isRemoving()) {
                    if (getActivity().isFinishing()) {
                        Logger.d("InappWebView", "Activity is already finished.");
                    } else {
                        // Goes back in WebView history when possible; otherwise finishes the
                        // hosting activity. Exceptions are printed and swallowed.
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    @Override
    public void startActivityForResultG(Intent aIntent, int aRequestCode) {
        startActivityForResult(aIntent, aRequestCode);
    }

    /* (non-Javadoc)
     * @see com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter#getRightButton(android.view.View)
     */
    @Override
    public View getRightButton(View layoutSource) {
        return null;
    }

    /* (non-Javadoc)
     * @see com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter#getLeftButton(android.view.View)
     */
    @Override
    public View getLeftButton(View layoutSource) {
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter#getBodyView(android.view.View, android.view.View)
     */
    @Override
    public View getBodyView(View layoutSource, View containerView) {
        return null;
    }

    /**
     * Returns true only for timeout, file-not-found, connect, unsupported-scheme, host-lookup and
     * bad-URL codes. For example, ERROR_TIMEOUT gives true, while ERROR_AUTHENTICATION falls
     * through the switch and gives false.
     */
    public static boolean isNetworkError(int errorCode) {

        boolean returnValue = false;

        switch (errorCode) {

        case WebViewClient.ERROR_TIMEOUT: {

            returnValue = true;
        }
            break;

        case WebViewClient.ERROR_FILE_NOT_FOUND: {

            returnValue = true;
        }
            break;

        case WebViewClient.ERROR_CONNECT: {

            returnValue = true;
        }
            break;

        case WebViewClient.ERROR_UNSUPPORTED_SCHEME: {

            returnValue = true;
        }
            break;

        case WebViewClient.ERROR_HOST_LOOKUP: {

            returnValue = true;
        }
            break;

        case WebViewClient.ERROR_BAD_URL: {

            returnValue = true;
        }
            break;
        }

        return returnValue;
    }

    protected long startTick = 0;

    public void setStartTick() {
        startTick = System.currentTimeMillis();
    }

    public void printLoadingTime() {
        long endTick = System.currentTimeMillis();
        // Elapsed milliseconds since setStartTick; if that was never called, startTick is 0 and
        // this prints the full epoch time.
        long term = endTick - startTick;

        Log.e("FILECACHE", String.format("Tick = %d", term));
        Log.e("FILECACHE", String.format("FileCache Size = %d", InAppBaseWebView.getFileCacheSize(getActivity())));
    }

    
    //////////////////////////////////////////////////////////
    /**
     * KitKat 대응이 필요하고 현재 Activity가 SlideWindowActivity 또는 InAppBrowserActivity 인 경우
     * <b><code>true</code></b>를 반환한다.
     */
    private boolean isWebViewForKitkat() {
    	boolean isSlideView = false;
    	
    	// True only when SystemInfo.isFixInKK reports the fix is needed and the activity's simple
    	// class name equals one of the two names exactly; a subclass with another name does not
    	// match.
    	if (SystemInfo.isFixInKK()) {
    		FragmentActivity activity = this.getActivity();
    		if (activity != null) {
    			String className = activity.getClass().getSimpleName();
    			if ("SlideWindowActivity".equals(className) || "InAppBrowserActivity".equals(className)) {
    				isSlideView = true;
    			}
    		}
    	}
    	
    	return isSlideView;
    }
    
    // Kitkat 버젼에 대한 lifecycle 예외케이스 처리
    private ImageView dummyWebViewImage = null;
    
    /**
     * WebView를 캡처한 dummy image로 대체한다.
     * resume이 불렸을 때 이미지를 제거하고 WebView를 다시 붙인다.
     * 
     * @param parent
     * @param webview
     */
    private void webViewCaptureForKitkat(ViewGroup parent, WebView webview) {
    	try {
			// The snapshot is sized to the parent; a zero width or height makes createBitmap
			// throw, which the catch handles.
			Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
	    	Canvas bitmapHolder = new Canvas(bitmap);
	    	parent.draw(bitmapHolder);
	    	
	    	dummyWebViewImage = new ImageView(this.getActivity());
	    	dummyWebViewImage.setImageBitmap(bitmap);
	    	
	    	// The image is added before the WebView is removed, so the screen shows the snapshot
	    	// rather than an empty parent.
	    	parent.addView(dummyWebViewImage);
	    	parent.removeView(webview);
    	} catch (Exception e) {
    		// Even when capture fails, the WebView is still detached, and onResume re-attaches it
    		// to the body view because no placeholder exists.
    		parent.removeView(webview);
    	}
    }
    
    /////////////////////////////////////////////////////////
}
