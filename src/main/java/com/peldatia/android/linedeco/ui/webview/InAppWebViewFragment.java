/*
 * Hosts an in-app WebView and drives it through the fragment lifecycle. onViewCreated finds the
 * WebView and installs the base clients. onActivityCreated then sets up JavaScript and input and
 * swaps in a DecoWebViewClient tied to a loading overlay. loadUrl routes each URL through the
 * plugins and UriActionRunner before loading it. onPause and onResume mirror each other: they
 * pause and resume the WebView and its process-wide timers, flip LineDecoApplication.isLowMemory,
 * and on slide-window hosts swap the WebView for a bitmap snapshot and back; onDestroy detaches
 * and destroys it.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.nhn.android.inappwebview.InAppBaseWebView;
import com.nhn.android.inappwebview.InAppBaseWebViewClient;
import com.nhn.android.inappwebview.InAppWebChromeClient;
import com.nhn.android.inappwebview.WebServicePlugin;
import com.nhn.android.inappwebview.listeners.OnPageLoadingListener;
import com.nhn.android.inappwebview.plugins.InAppFileUploader;
import com.nhn.android.inappwebview.plugins.UriActionRunner;
import com.nhn.android.inappwebview.ui.DefaultLayoutCreater;
import com.nhn.android.inappwebview.ui.DialogManager;
import com.nhn.android.log.Logger;
import com.nhn.android.system.SystemInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

@SuppressLint("NewApi")
public class InAppWebViewFragment extends Fragment implements WebServicePlugin.IWebServicePlugin, OnPageLoadingListener {

    /**
     * Cancelled in onDestroy so that, if it runs later, it does not call loadUrl on the destroyed
     * WebView.
     */
    LoadUrlRunnable loadUrlRunnable;
    Bundle savedState = null;

    /**
     * Read in order by processPlugins for each loaded URL and by onActivityResult; the first
     * plugin that handles a URL or result ends the search.
     */
    protected Vector<WebServicePlugin> plugins = new Vector<WebServicePlugin>();
    protected InAppBaseWebView webView = null;
    protected InAppBaseWebViewClient webViewClient = null;
    protected InAppWebChromeClient chromeClient = null;

    boolean enabledFlag = true;
    String originalUrl = null;

    /**
     * Whether this fragment last resumed the WebView timers. It starts false, so the first
     * onResume really resumes them, and pauseTimers acts only while it is true.
     */
    boolean timersResumed = false;
    protected boolean timersLocked = false;

    /**
     * Set in onPause before pauseTimers(false) runs, which is what lets that call pause the
     * timers; cleared at the end of onResume.
     */
    boolean wasPaused = false;
    boolean keepTimersOnPause = false;
    String lastUrl = null;
    /**
     * Sent as the Referer header on the next loadUrl only, then reset to null.
     */
    String referer = null;

    InAppFileUploader fileUploader = null;
    protected int pendingIndex = -1;
    /**
     * Set whenever a plugin matches a loaded URL; the next onResume reloads the page once and
     * clears it.
     */
    boolean needsReload = false;
    boolean clearCacheOnDestroy = false;
    protected DefaultLayoutCreater layoutCreater = null;
    private boolean initNeeded = true;

    DialogInterface.OnClickListener errorDialogListener = new BackDialogListener(this);
    
    protected long startTime = 0;
    /**
     * Image that stands in for the WebView between onPause and onResume on slide-window hosts;
     * onDestroy removes it if it is still attached.
     */
    private ImageView snapshotView = null;

    @Override
    public Activity onGetActivity() {
        return getActivity();
    }

    /**
     * Binds the webViewClient field to this fragment, so the field must be assigned before this is
     * called, as setupWebView does.
     */
    protected void initClient(InAppBaseWebViewClient client, WebServicePlugin.IWebServicePlugin plugin) {
        webViewClient.init(InAppWebViewFragment.this);
    }

    /**
     * Called from onViewCreated once webView is found. It installs the base client, a chrome
     * client whose file chooser goes through FileUploadChooser, and this fragment as page-loading
     * listener.
     */
    protected void setupWebView() {
        webViewClient = new InAppBaseWebViewClient(getActivity());
        initClient(webViewClient, this);
        webView.setWebViewClient(webViewClient);

        chromeClient = InAppWebChromeClient.newInstance(getActivity());
        chromeClient.setFileChooseListener(new FileUploadChooser(this));
        webView.setWebChromeClient(chromeClient);

        webView.setOnPageLoadingListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_webview_inapp, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webViewLayout = (ViewGroup) getView().findViewById(R.id.layout_webView);
        webView = (InAppBaseWebView) getView().findViewById(R.id.webview);
        setupWebView();
    }

    private ViewGroup webViewLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The overlay must exist before the client below is built, since that client receives it
        // as its controller.
        if (initNeeded == true) {
            initLoadingOverlay();
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new TouchClickListener());
        webView.setLongClickable(false);
        webView.setOnKeyListener(new BackKeyListener());
        // Replaces the client set in setupWebView. From here on, page-finished and URL-override
        // callbacks go to DecoWebViewClient, which sets the overlay to content when a page
        // finishes.
        webView.setWebViewClient(new DecoWebViewClient(getActivity(), loadingOverlay));
        if (loadingOverlay != null) {
            loadingOverlay.setState(EmptyViewState.LOADING);
        }
    }

    private EmptyViewController loadingOverlay;

    private void initLoadingOverlay() {
        loadingOverlay = EmptyViewController.create(getActivity());
        loadingOverlay.setTargetView((ViewGroup) getView());
    }

    /**
     * Appends a strip of the given colour and pixel height to the top_divider layout. The view
     * must already exist, and each call adds another strip.
     */
    public void addDivider(final int color, final int height) {
        LinearLayout topDivider = (LinearLayout) getView().findViewById(R.id.top_divider);
        View divide = new View(getActivity());

        divide.setBackgroundColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        topDivider.addView(divide, params);
    }

    public void loadUrl(String url) {
        webView.stopLoading();

        // new StringBuffer throws NullPointerException on a null url, so callers must pass one. A
        // URL the WebView can load skips both launchers. Any other URL is offered to
        // launchByDefaultUri and then launchByUnknowUri, and is loaded in the WebView only if both
        // return false.
        StringBuffer buffer = new StringBuffer(url);
        // Load in the WebView unless a plugin handled the URL or another app was launched for it
        if (processPlugins(buffer) == false
                && (UriActionRunner.isLoadableUriByWebView(url) == true
                || (UriActionRunner.launchByDefaultUri(getActivity(), url) == false
                && UriActionRunner.launchByUnknowUri(getActivity(), url) == false))) {
            if (referer == null) {
                webView.loadUrl(buffer.toString());
            } else {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Referer", referer);
                webView.loadUrl(buffer.toString(), headers);
                referer = null;
            }
        }
    }

    /**
     * Resumes the timers only when they are unlocked and this fragment has not already resumed
     * them; a second call before a pause is ignored.
     */
    public void resumeTimers() {

        if (timersLocked == false && timersResumed == false) {
            timersResumed = true;
            webView.resumeTimers();
        }
    }

    /**
     * Pauses only if the timers are unlocked and this fragment resumed them. Without force it also
     * needs wasPaused set and keepTimersOnPause clear. In onPause, wasPaused is already true, so
     * with keepTimersOnPause false the timers pause; onDestroy passes force to pause them either
     * way.
     */
    public void pauseTimers(boolean force) {

        if (timersLocked == false && timersResumed == true) {
            if (force == true || (keepTimersOnPause == false && wasPaused == true)) {
                timersResumed = false;
                webView.pauseTimers();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Put the WebView back in place of the snapshot taken in onPause.
        if (wasPaused && isSlideWindowActivity()) {
            try {
                // onPause left a snapshot in the WebView's place, so the WebView goes back into
                // that parent and the image is removed.
                if (snapshotView != null) {
                    ViewGroup parent = (ViewGroup) snapshotView.getParent();
                    if (parent != null) {
                        parent.addView(webView);
                        parent.removeView(snapshotView);
                        snapshotView = null;
                        parent.invalidate();
                    } else {
                        // The snapshot lost its parent, so the WebView is re-added to the layout
                        // body, but only if it is not attached anywhere.
                        snapshotView = null;
                        if (layoutCreater != null) {
                            if (webView.getParent() == null) {
                                layoutCreater.bodyView.addView(webView);
                                layoutCreater.bodyView.invalidate();
                            }
                        }
                    }
                } else {
                    if (layoutCreater != null) {
                        if (webView.getParent() == null) {
                            layoutCreater.bodyView.addView(webView);
                            layoutCreater.bodyView.invalidate();
                        }
                    }
                }
            } catch (Exception e) {
                // No need to handle.
            }
        }

        // Exceptions in the swap above are swallowed, so the WebView is still resumed and
        // wasPaused cleared if that swap fails.
        webView.onResume();
        LineDecoApplication.isLowMemory = false;
        wasPaused = false;

        resumeTimers();

        if (needsReload == true) {
            webView.reload();
            needsReload = false;
        }
    }

    @Override
    public void onPause() {
        webView.onHideCustomView();
        // Must be set before pauseTimers(false), which pauses only when wasPaused is true.
        wasPaused = true;

        pauseTimers(false);

        if (webView != null) {
            webView.onPause();
        }
        LineDecoApplication.isLowMemory = true;

        // On slide-window hosts the WebView leaves the hierarchy and a picture of its parent is
        // shown instead until onResume.
        if (webView != null && isSlideWindowActivity()) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                replaceWithSnapshot(parent, webView);
            }
        }
        super.onPause();
    }

    /**
     * Offers the URL to each plugin whose pattern matches it, in list order, and any match sets
     * needsReload. A matching plugin with code 1006 stops the search with false, so loadUrl goes
     * on to its other checks. Otherwise the first plugin whose processURL returns true ends the
     * search with true. An empty list or no match gives false.
     */
    boolean processPlugins(StringBuffer buffer) {

        String url = buffer.toString();
        for (WebServicePlugin plugin : plugins) {
            if (plugin.isMatchedURL(url) == false) {
                continue;
            }
            needsReload = true;

            if (plugin.getPlugInCode() == 1006) {
                return false;
            }

            boolean processed = plugin.processURL(webView, url, null);
            if (processed == true) {
                return true; // finish all processing of this URL
            }
        }

        return false;
    }

    /**
     * The file uploader sees every result first; then plugins are asked in order until one reports
     * that it consumed the result.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (fileUploader != null) {
            fileUploader.onResult(requestCode, resultCode, data);
        }

        for (WebServicePlugin plugin : plugins) {
            if (plugin.fireActivityResult(webView, requestCode, resultCode, data) == true) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {

        if (loadUrlRunnable != null) {
            loadUrlRunnable.cancel();
        }

        if (webView != null) {
            if (timersLocked == false) {
                webView.stopLoading();
            }
            // Removed from its parent before destroy() so no view still holds the destroyed
            // WebView.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            // Forced, so the timers pause even without an earlier onPause or with
            // keepTimersOnPause set, as long as they are unlocked and were resumed here.
            pauseTimers(true);

            if (clearCacheOnDestroy) {
                webView.clearCache(false);
            }
            LineDecoApplication.isLowMemory = false;

            webView.destroy();
        }
        if (snapshotView != null) {
            ViewGroup parent = (ViewGroup) snapshotView.getParent();
            if (parent != null) {
                parent.removeView(snapshotView);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {

        if (webView != null && isResumed() == true) {
            webView.freeMemory(); // if web page is not active, do not call this
                                  // method.
        }

        super.onLowMemory();
    }

    // OnPageLoadingListener
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // .empty
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // .empty
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // No dialog is shown once the activity is finishing or this fragment is detached or being
        // removed.
        if (getActivity().isFinishing()) {
            Logger.d("InappWebView", "Activity is already finished.");
            return;
        }
        if (isDetached()) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        // Only the six connection-type codes listed in isNetworkError blank the page and raise the
        // dialog; any other error leaves the page as it is.
        if (isNetworkError(errorCode)) {
            if (InAppBaseWebView.mClearPageOnError) {
                ((InAppBaseWebView) view).clearPage();
            } else {
                view.loadUrl("about:blank");
            }
            // A null builder shows nothing; errorDialogListener is passed in as the dialog's click
            // listener.
            AlertDialog.Builder dlg = DialogManager.createNetworkErrorDialog(getActivity(), errorDialogListener, errorCode, description, failingUrl);
            if (dlg != null) {
                dlg.show();
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // .empty
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // .empty
    }

    @Override
    public void startActivityForResultG(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public static boolean isNetworkError(final int errorCode) {
        boolean isNetworkErr;
        switch (errorCode) {
        case WebViewClient.ERROR_CONNECT:
        case WebViewClient.ERROR_BAD_URL:
        case WebViewClient.ERROR_FILE_NOT_FOUND:
        case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
        case WebViewClient.ERROR_TIMEOUT:
        case WebViewClient.ERROR_HOST_LOOKUP:
            isNetworkErr = true;
            break;
        default:
            isNetworkErr = false;
            break;
        }
        return isNetworkErr;
    }

    /**
     * True only when SystemInfo.isFixInKK() holds and the host activity's simple class name is
     * exactly SlideWindowActivity or InAppBrowserActivity; subclasses with other names do not
     * match.
     */
    private boolean isSlideWindowActivity() {
        if (SystemInfo.isFixInKK() == false)
            return false;
        FragmentActivity activity = getActivity();
        if (activity != null && ("SlideWindowActivity".equals(activity.getClass().getSimpleName()) || "InAppBrowserActivity".equals(activity.getClass()
            .getSimpleName()))) {
            return true;
        }
        return false;
    }

    /**
     * Draws the parent into an ARGB_8888 bitmap of its current size, shows it in a new ImageView
     * added to the parent, then removes the WebView. For example, a 1080 by 1920 parent takes 1080
     * × 1920 × 4 = 8,294,400 bytes.
     */
    private void replaceWithSnapshot(ViewGroup parent, WebView webView) {
        try {
            Bitmap b = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            parent.draw(c);
            snapshotView = new ImageView(getActivity());
            snapshotView.setImageBitmap(b);
            parent.addView(snapshotView);
            parent.removeView(webView);
        } catch (Exception e) {
            // If capture fails, for example when a zero width or height makes createBitmap throw,
            // the WebView is removed anyway, and onResume re-adds it through layoutCreater when no
            // snapshot exists.
            parent.removeView(webView);
        }
    }
}
