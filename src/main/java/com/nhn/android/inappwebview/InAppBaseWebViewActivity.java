/*
 * Hosts an in-app WebView in an Activity and lets a list of URL plugins claim URLs before the
 * WebView loads them. onCreate builds the plugin list, creates the layout (which sets mWebView),
 * and then wires up the WebView and Chrome clients, downloads and file uploads. Lifecycle
 * callbacks share the flags mActivityInPause, mPageLoading and mWebViewTimerResumed to decide when
 * WebView timers are paused or resumed. Plugin matches and downloads set mNeededToReloadOnResume,
 * and onResume acts on it. Delayed loads go through setPendingPage, then loadPendingPage and a
 * cancellable UrlLoadingRunnable. Most listener and layout callbacks return neutral defaults for
 * subclasses to override.
 */
package com.nhn.android.inappwebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nhn.android.inappwebview.listeners.OnPageLoadingListener;
import com.nhn.android.inappwebview.plugins.DefaultUriPlugIn;
import com.nhn.android.inappwebview.plugins.InAppFileUploader;
import com.nhn.android.inappwebview.plugins.InAppFileUploader.FileChooserListener;
import com.nhn.android.inappwebview.ui.DefaultLayoutCreater;
import com.nhn.android.inappwebview.ui.DefaultLayoutCreater.ViewAdapter;
import com.nhn.android.inappwebview.ui.DialogManager;
import com.nhn.android.inappwebview.ui.InAppWebViewProgressTitleBar;
import com.nhn.android.inappwebview.ui.WebViewResources;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Acts as its own page-loading listener and layout adapter, so the layout creator and clients call
 * back into the overridable methods further down.
 */
@SuppressLint("NewApi")
public class InAppBaseWebViewActivity extends Activity implements WebServicePlugin.IWebServicePlugin, OnPageLoadingListener,ViewAdapter{
	static final String TAG = "InAppBaseWebViewActivity";
    
    public static final String  PATTERN_SEARCH_URL_PREFIX       = "(http://)?(m\\.)?search.portal.example/";
    public static final String  PATTERN_SEARCH_KEYWORD_PREFIX   = "query=[^&]*";
    
    /**
     * isFromSearchPage uses SEARCH_HOST and SEARCH_HOST_KEY, and setPendingPage uses SEARCH_CC to
     * refuse pending URLs.
     */
    public static final String  SEARCH_HOST                     = "m.search.portal.example";
    public static final String  SEARCH_CC                       = "cc.portal.example";
    public static final String  SEARCH_HOST_KEY                 = "query=";    
    public static final String  EXTRA_RETRY_DISPLAY             = "retry_display";
    public static final String  SEARCH_KEYWORD_PARAMETER_PREFIX = "query=";
    
    private static final int FOCUS_NODE_HREF = 100;
    
    static final int MENU_ID_BACK               = 0;
    static final int MENU_ID_FORWARD            = 1;
    static final int MENU_ID_RETRY              = 2;
    static final int MENU_ID_HOME               = 3;
    static final int MENU_ID_OPEN_BROWSER       = 4;
    static final int MENU_ID_GO_TOP             = 5;
    static final int MENU_ID_OPEN_BAR           = 6;
    static final int MENU_ID_HIDE_BAR           = 7;
    static final int MENU_ID_LOCATION_SEARCH_ON = 8;
    static final int MENU_ID_LOCATION_SEARCH_OFF= 9;  
    static final int MENU_ID_SETTINGS           = 10;     
    static final int MENU_ID_OPEN_SETUP         = 12;
        
    /**
     * ACTIVITY_REQUEST_OPEN_SETTINGS is the only request code that onActivityResult acts on, by
     * reloading the page.
     */
    public final static int ACTIVITY_REQUEST_CODE_URL_INPUT     = 12;
    public final static int ACTIVITY_REQUEST_OPEN_SETTINGS      = 13;
    
    
    public static final int MENU_TYPE_NONE                      = 0;
    public static final int MENU_TYPE_NORMAL                    = 1;

    static final int ACTIVITY_REQUEST_CODE_LOGIN = 10;
    static final int ACTIVITY_REQUEST_CODE_LOCATION_AGREE = 11;    
    
    /**
     * The order matters, because processUrl walks this list front to back and the first plugin
     * that processes a URL stops the search.
     */
    Vector<WebServicePlugin> mPlugInList = new Vector<WebServicePlugin>();
   
    /**
     * These view IDs are static but not final, so any code can reassign them for every instance.
     */
    public static int ID_HEAD_VIEW = 10000;
    public static int ID_TAIL_VIEW = 10001;
    public static int ID_BODY_VIEW = 10002;
    public static int ID_PROGRESSBAR = 10003;
 
    /**
     * Static, so it counts live instances of this activity across the process; onCreate adds one
     * and onDestroy takes one away.
     */
    static int mInstanceCount = 0;
       
    protected View   mRootView = null;
    protected InAppBaseWebView mWebView = null;;
    protected InAppWebChromeClient mGeoClient;  
    protected WebViewClient mWebViewClient;
   
    boolean mUseMenu = true;
    
    String mPendingURL;  
    UrlLoadingRunnable  mUrlLoadRunnable;
    boolean mRequestLocationAgreeCheck = false;          
    String mRetryDisplay = null;
    /**
     * Tracks whether this activity has resumed WebView timers, so resume and pause calls are not
     * issued twice in a row.
     */
    boolean mWebViewTimerResumed = false;
    boolean mActivityInPause = true;
    boolean mPageLoading = false;
    private Dialog mLoadingDialog = null;
   
    String mFailingUrl;
  
    protected boolean mShowLoginActivity = false;
    protected int redirectDuringLogin = 0;
    protected int indexBeforeLogin = 0;
    InAppFileUploader mFileUploader = null;
    

    
    public final int ID_OPEN_LINK = 0;
    public final int ID_OPEN_NEW_LINK = 1;
    public final int ID_SAVE_URL = 2;
    public final int ID_SAVE_IMAGE = 3;

    protected boolean mIsDirectInput = false;
    
    /**
     * -1 means unset, in which case getTaskId falls back to the platform's task id.
     */
    protected int mTaskId = -1;
    boolean mNeededToReloadOnResume = false;
    
    private InAppWebViewProgressTitleBar mProgressTitleBar = null;
    private View mFakeTitleBar = null; 
    
    private boolean mInLoad = false;
    private String mUrl = null;
    
    /**
     * Subclasses can override this to register more plugins. It runs before the view exists, so
     * plugins must not touch mWebView in their constructors.
     */
    protected void initPlugIns(){
        mPlugInList.add(new DefaultUriPlugIn(this));
    }
    // UI 컴포넌트 생성 Lifecycle Start ////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The order matters: onCreateView assigns mWebView, so initWebView can only run after
    	// setContentView(onCreateView(this)).
    	mInstanceCount++;
        super.onCreate(savedInstanceState);        
        initPlugIns();
        setContentView(onCreateView(this));        
        
        mRetryDisplay = WebViewResources.getInstance().getString(2);
       
        initWebView();
    }  
    
    /**
     * 웹뷰 설정
     */
    void initWebView() {
        // InAppWebChromeClient.newInstance may give null. In that case no Chrome client or file
        // chooser is installed, but the WebView client, context menu and download handling are
        // still set up.
        mWebViewClient =  new InAppBaseWebViewClient(this);
        mWebView.setWebViewClient(mWebViewClient);
        mGeoClient = InAppWebChromeClient.newInstance(this);
        if(mGeoClient != null){
            mGeoClient.setFileChooseListener(new FileChooserListener(){
                @Override
                public void uploadFile(ValueCallback<Uri> filePathCallback, String filter, String gf) {
                    // The uploader is created lazily on the first upload request and then reused;
                    // onActivityResult forwards every result to it once it exists.
                    if ( mFileUploader == null)
                        mFileUploader = new InAppFileUploader(InAppBaseWebViewActivity.this);
                    mFileUploader.uploadFile(filePathCallback, filter, gf);
                }            
            });
            mWebView.setWebChromeClient(mGeoClient);
            mGeoClient.setContext(this);
        }                        
        
        ScrollbarAbs.getInstance().setScrollbar(mWebView);
        registerForContextMenu(mWebView);
        
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                // Set before the download is handed off, so returning to this activity reloads the
                // page.
                mNeededToReloadOnResume = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // APK downloads match this mimetype test and are dropped without any intent being
                // started. Any other mimetype is first offered to a viewer with both URL and type.
                intent.setDataAndType(Uri.parse(url), mimetype);
                // APK 파일은 실행하지 않음
                if(mimetype != null
                        && mimetype.indexOf("application/vnd.android.package-archive") >= 0) {
                    
                }else{
                    try {
                        startActivity(intent);
                    } catch (Throwable t) {
                        t.printStackTrace();

                        try {
                            // Intent.setData clears the type set earlier, so this retry matches
                            // activities by URL alone.
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
   
    public View getHeadView(View parent) {
        return null;
    }

    public View getTailView(View parent) {
        return null;
    }
    /**
     * UI 컨포넌트 생성
     */
    public View onCreateView(Context con) {
        mWebView = new InAppBaseWebView(con);       
        return new DefaultLayoutCreater().createView(con, mWebView, this);          
    }
    
    /**
     * URL 페이지 로딩
     * 
     * @param url
     */
    public void loadURL(String url) {
        // Stops any load in progress first, so a plugin that handles the URL does not leave the
        // previous page loading in the background.
        mWebView.stopLoading();
        // 로딩할 URL을 검증한다.
        // URL로딩전에 해당되는 플러그 인을 선처리 한다.
        StringBuffer sb = new StringBuffer(url);
        if (!processUrl(sb)) {              
            // 플러그 인이 처리하지 않았다면 로딩한다.
            mWebView.loadUrl(sb.toString());            
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();        
    }
    // ///////////////////////////////////////////////////////////////////////////////////

    public void resumeWebViewTimersIfPaused() {
        // WebView.resumeTimers and pauseTimers act on every WebView in the process, so the flag
        // keeps this activity's calls balanced.
        if (!mWebViewTimerResumed) {
            mWebViewTimerResumed = true;
            mWebView.resumeTimers();
        }
    }

    public void pauseWebViewTimersIfResumed(boolean force) {
        // Without force, timers pause only when no page is loading and the activity is paused;
        // onDestroy passes true to pause regardless.
        if (mWebViewTimerResumed && (force || (mPageLoading == false && mActivityInPause))) {
            mWebViewTimerResumed = false;
            mWebView.pauseTimers();
        }
    }

    private boolean isFromSearchPage(String url) {
        boolean isSearch = false;
        if (url != null && url.length() != 0) {
            int pos = url.indexOf(SEARCH_HOST);
            if (pos > 0 && url.indexOf(SEARCH_HOST_KEY, pos) >= 0) {
                isSearch = true;
            }
        }
        return isSearch;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before resuming timers so a later pause check sees the activity as active.
        mActivityInPause = false;
        resumeWebViewTimersIfPaused();
        if(mNeededToReloadOnResume) {
            mWebView.reload();
            mNeededToReloadOnResume = false;
        }
        
    }

    @Override
    protected void onPause() {
        // Set before the pause check, because pauseWebViewTimersIfResumed(false) only pauses when
        // mActivityInPause is true.
        mActivityInPause = true;
        pauseWebViewTimersIfResumed(false);
        super.onPause();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Back 키 눌러졌을때 처리
     * @return Hadnel 처리 여부
     */
    public boolean onBackKeyPressed(){        
        // Returns false even after navigating back, so the caller's own back handling still runs.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } 
        return false;
    }
    

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {  
       super.onCreateOptionsMenu(menu);
       return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {                  
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {                        
        super.onOptionsItemSelected(item);
        return true;
    }
    
    /**
     * 맨위로 이동
     */
    protected void goTop(){
        
    }
    
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // URL 처리 PlugIn 처리 /////////////////////////////////////////////////////////////////
    boolean processUrl(StringBuffer sb) {
        String url = sb.toString();
        boolean bProcess = false;
        for (WebServicePlugin plugin: mPlugInList) {
            // Any matching plugin schedules a reload on resume, even if it then declines the URL.
            if (plugin.isMatchedURL(url)) {
                mNeededToReloadOnResume = true;
                // A matching plugin with code 1006 ends the search while bProcess is still false,
                // so loadURL loads the URL in the WebView itself.
                if (plugin.getPlugInCode() == 1006) {
                    break;
                }
                bProcess = plugin.processURL(mWebView, url, null);
                if (bProcess)
                    break;
               
            }
        }
        return bProcess;
    }
    
    /**
     * Url 가 로딩될때 수행을 막기 위한 체크
     * 
     * @param sb
     * @return 막으면 true 통과면 false
     */
    boolean interceptPageLoading(String sb) {
 
        // Every path returns false, so loading is never blocked; while mShowLoginActivity is set,
        // each call only increments redirectDuringLogin.
        if (mShowLoginActivity) {            
                if( redirectDuringLogin++ >= 0 ){
                    return false;
                }
        }
         
        return false;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    // WebViewClient 이벤트 처리 /////////////////////////////////////////////////////////////
    
    public boolean onShowLoginActivity(){
        return false;
    }
    
    

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The uploader sees every result first, whatever the request code, before the settings
    	// case reloads the page.
    	if (mFileUploader != null)
    		mFileUploader.onResult(requestCode, resultCode, data);
        
        switch (requestCode) {
            case ACTIVITY_REQUEST_OPEN_SETTINGS:
                mWebView.reload();
                break;   
        }       
        super.onActivityResult(requestCode, resultCode, data);
    }   
    
    public void loadPendingPage() {
        if (mPendingURL != null) {
            // stop only makes the earlier runnable do nothing when it fires; it stays queued, and
            // mPendingURL itself is not cleared here.
            if (mUrlLoadRunnable != null)
                mUrlLoadRunnable.stop();
            mUrlLoadRunnable = new UrlLoadingRunnable(mPendingURL);
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one, normally the UI thread.
            final Handler handler = new Handler();
            handler.postDelayed(mUrlLoadRunnable, 500); // 0.5초후 페이지를 로드한다.
        }
    } 
   
    public  boolean setPendingPage(String pendingURL){
        boolean res = true;
        // A null URL clears any pending page and returns true.
        if (pendingURL == null){
            mPendingURL = pendingURL;
        }else{
            // 특정 호스트의 URL은 펜딩 시키지 않음
            if (pendingURL.indexOf("nid.portal.example") == -1
                    && pendingURL.indexOf(SEARCH_CC) == -1
                    && pendingURL.indexOf("cr.portal.example") == -1)
            {   
                mPendingURL = pendingURL;        
            }
            else
                res = false;
        }
        return res;
    }
    
    
    public class UrlLoadingRunnable implements Runnable {
        String mUrl;
        /**
         * Checked only when run fires, which lets loadPendingPage and onDestroy cancel a posted
         * load without removing it from the Handler queue.
         */
        boolean mRun = true;

        public UrlLoadingRunnable(String url) {
            mUrl = url;
        }

        public void run() {
            if(mRun)
                loadURL(mUrl);
        }
        
        public void stop(){
            mRun= false;
        }
    }
        
    public void locationAgeeeComplete() {
        // Clears the pending location-agreement check and hides the shared indicator dialog.
        mRequestLocationAgreeCheck = false;
        DialogManager.getInstance().hideIndecator();
    }

   
    public void onUpdateHistory () {
       
    }
    
    public void hideLoginLoadingDialog(){
        if ( mLoadingDialog != null)
            mLoadingDialog.hide();
    }

    public int getTaskId() {
        if (mTaskId==-1)
            return super.getTaskId();
        else
            return mTaskId;
    }

    public Bundle getSavedStateBundle(){
        // The WebView's own state is written first, and then the bIsFromAddView flag under
        // "IS_FROM_ADDVIEW".
        Bundle bundle = new Bundle();
        mWebView.saveState(bundle);
        bundle.putBoolean("IS_FROM_ADDVIEW", mWebView.bIsFromAddView);
        return bundle;
    }
    
    Bundle saveStateBundle = null;
    ArrayList<Integer> mImageDownloadList = new ArrayList<Integer>();
    @Override
    public void onDestroy() {
        // Cancelled first so a delayed load cannot reach the WebView after it is destroyed.
        if (mUrlLoadRunnable != null)
            mUrlLoadRunnable.stop();
        
        mInstanceCount--;
        mWebView.stopLoading();
        ((ViewGroup)mWebView.getParent()).removeView(mWebView);
        // Forced because timers are process-wide and the page may still count as loading.
        pauseWebViewTimersIfResumed(true);
        mWebView.destroy();
        super.onDestroy();
    }
    
    @Override
    public void onLowMemory() {
        // Guarded because onLowMemory can arrive while mWebView is still null.
        if (mWebView != null)
            mWebView.freeMemory();
        super.onLowMemory();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {       
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public View getOverayHeadView(View parent) {
        return null;
    }

    @Override
    public View getOverayTailView(View parent) {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    @Override
    public Activity onGetActivity() {
        return this;
    }

    @Override
    public void startActivityForResultG(Intent intent, int code) {
        
    }

    @Override
    public View getRightButton(View parent) {
        return null;
    }

    @Override
    public View getLeftButton(View parent) {
        return null;
    }
    
    @Override
    public View getBodyView(View aParent, View aContentView) {
        return null;
    }
}
