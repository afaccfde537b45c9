/*
 * Shows a single event popup as server-supplied HTML in a WebView sized to a fixed aspect ratio,
 * with a close button scaled to match. The page loads in onActivityCreated when no one is logged
 * in; otherwise reloadIfNeeded, run from onResume or after a login broadcast, loads it once per
 * logged-in session. PopupWebViewListener and PopupEventChromeClient share one listener, so page
 * errors, console errors and timeouts all hide the content and show the error view. Closing
 * notifies the server and finishes the activity with RESULT_OK, while leaving through a scheme
 * link finishes it with RESULT_CANCELED.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWebViewEvent;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.webview.BackKeyListener;
import com.peldatia.android.linedeco.ui.webview.TouchClickListener;
import com.peldatia.android.linedeco.ui.webview.UrlHandlingWebViewClient;
import com.peldatia.android.linedeco.ui.webview.WebPageListener;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.KeyboardUtils;

public class PopupEventFragment extends Fragment {
	private static final String TAG = PopupEventFragment.class.getSimpleName();

    /**
     * Margin unit in pixels, 21 dp; at density 3 it is 63 px, and resizeWebView subtracts three of
     * them.
     */
    private final static float scaleFactor = 21 * DisplayUtils.getDensity(LineDecoApplication.getAppContext());

	/**
	 * Package-private so the listener and callbacks in this package can load into it, stop it or
	 * null-check it after destroy.
	 */
	WebView webView;
	private UrlHandlingWebViewClient webViewClient;
	private PopupEventChromeClient chromeClient;
	private EmptyViewController loadingView;
	private BaseWebViewEvent popupEvent;
	ViewGroup contentLayout;
	View closeButton;
	LoginReceiver loginDialog = null;
	boolean loginUserPage = false;	//스키마 base 사용자별 화면을 보여준 경우 onSaveInstanceState에서 저장해야 할 상태값

	private WebPageListener webViewListener = new PopupWebViewListener(this);
	boolean hasError = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set here and cleared in onDestroy, so the application-wide flag is true only while this
		// fragment exists.
		LineDecoApplication.isTestBuild = true;

		if (savedInstanceState != null) {
			loginUserPage = savedInstanceState.getBoolean("loginUserPage");
		}

		// Arguments must come from createArguments, and the stored object must be a
		// BaseWebViewEvent or this cast throws.
		popupEvent = (BaseWebViewEvent) getArguments().getSerializable("popupEvent");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_webview_event, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// destroy old web view
		if (webView != null) {
			webView.destroy();
		}
		contentLayout = (ViewGroup) view.findViewById(R.id.contentLayout);
		webView = (WebView) view.findViewById(R.id.webview);
		if (KeyboardUtils.needsSoftwareLayer()) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		closeButton = view.findViewById(R.id.eventPopupDialog_closeButton);
		closeButton.setOnClickListener(new CloseClickListener(this));

		loadEventView();
	}

	private void loadEventView() {
		loadingView = EmptyViewController.create(getActivity());
        loadingView.setTargetView(contentLayout);
	}

	public void setLoadingState(int backgroundColor) {
		if (loadingView != null) loadingView.setBackgroundColor(backgroundColor);
	}

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		if (loadingView != null) {
			loadingView.setState(EmptyViewState.LOADING);
		}

		contentLayout.setBackgroundColor(Color.TRANSPARENT);
		webView.setBackgroundColor(Color.TRANSPARENT);
		setLoadingState(Color.TRANSPARENT);

		final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
		settings.setSupportZoom(false);
		webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new TouchClickListener());
        webView.setLongClickable(false);
        webView.setOnKeyListener(new BackKeyListener());

        // Both clients get the same listener, so a timeout reported by the chrome client takes the
        // same error path as a failed page load.
        webViewClient = new UrlHandlingWebViewClient(getActivity(), loadingView, webView);
        webViewClient.setListener(webViewListener);
        webView.setWebViewClient(webViewClient);

		chromeClient = new PopupEventChromeClient();
		chromeClient.setWebViewListener(webViewListener);
		webView.setWebChromeClient(chromeClient);

		// Layout runs here because resizing the close button and margin looks views up through the
		// activity.
		applyLayout();

		// When a session exists, loading is left to reloadIfNeeded in onResume, which avoids
		// loading the page twice.
		if (!SessionManager.isLoggedIn()) {
			loadEventPage();
		}
    }

	@Override
	public void onResume() {
		webView.resumeTimers();
		webView.onResume();
		LineDecoApplication.isLowMemory = false;
		reloadIfNeeded();

		// Only a timer paused by onPause is restarted; a stopped or finished load leaves paused
		// false.
		if (chromeClient != null && chromeClient.isPaused()) {
			chromeClient.startTimeout();
		}

		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

		LineDecoApplication.isLowMemory = true;

		if (chromeClient != null) {
			chromeClient.pauseTimeout();
		}
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("loginUserPage", loginUserPage);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
			LineDecoApplication.isLowMemory = false;
			webView.resumeTimers();
			webView.destroy();
			webView = null;
        }

        LineDecoApplication.isTestBuild = false;

        // The receiver registered for a login popup is removed so it cannot call back into a
        // destroyed fragment.
        if (loginDialog != null) {
            LocalBroadcastManager.getInstance(LineDecoApplication.getAppContext()).unregisterReceiver(loginDialog);
            loginDialog = null;
        }
        SessionManager.cancelPendingCallbacks();

		if (chromeClient != null) {
			// Stopping removes any pending TimeoutRunnable so it cannot report an error after
			// destroy.
			chromeClient.stopTimeout();
		}

        super.onDestroy();
    }

	/**
	 * Loads only when logged in and the current page was not already loaded for a logged-in user;
	 * PopupHtmlCallback sets loginUserPage after each load.
	 */
	public void reloadIfNeeded() {
		if (SessionManager.isLoggedIn() && !loginUserPage) {
			loadEventPage();
		}
	}

	private void loadEventPage() {
		showLoading(EmptyViewState.LOADING);
		// INVISIBLE rather than GONE keeps the laid-out size while loading; onPageFinished shows
		// the content again unless an error occurred.
		contentLayout.setVisibility(View.INVISIBLE);

		ViewGroup.LayoutParams wlp = webView.getLayoutParams();
		// Converts the pixel size set by applyLayout to dp minus one, for example 900 px at
		// density 3 gives 300 - 1 = 299.
		int cellWidth = (int) (wlp.width / DisplayUtils.getDensity(LineDecoApplication.getAppContext()) - 1);
		int cellHeight = (int) (wlp.height / DisplayUtils.getDensity(LineDecoApplication.getAppContext()) - 1);

		ApiManager.fetchStringResult(popupEvent.getEventSeq(), cellWidth, cellHeight
				, new PopupHtmlCallback(this));
	}

	private void applyLayout() {
		resizeWebView();

		float ratio = calculateWidthRatio();
		resizeCloseButton(ratio);
		resizeCloseMargin(ratio);
	}

	private void resizeWebView() {
		// Screen size
		int width = DisplayUtils.getScreenWidth(LineDecoApplication.getAppContext());
		int height = DisplayUtils.getScreenHeight(LineDecoApplication.getAppContext());

		// Figure out the optimal size
		final float ideal = 0.6267281F;
		// Width over height; a wider screen than the target ratio keeps the height, otherwise the
		// width is kept and the height follows.
		final float actual = 1f * DisplayUtils.getScreenWidth(LineDecoApplication.getAppContext()) / DisplayUtils.getScreenHeight(LineDecoApplication.getAppContext());

		float resizedWidth;
		float resizedHeight;
		if (actual > ideal) {
			// keep height
			resizedHeight = height - scaleFactor * 3;
			resizedWidth = resizedHeight * ideal;
		} else {
			// keep width
			resizedWidth = width - scaleFactor * 3;
			resizedHeight = resizedWidth / ideal;
		}

		// Apply optimal size
		ViewGroup.LayoutParams lp = webView.getLayoutParams();
		lp.width = (int) resizedWidth;
		lp.height = (int) resizedHeight;

		// Apply to WebView
		webView.setLayoutParams(lp);
	}

	private float calculateWidthRatio() {
		ViewGroup.LayoutParams wlp = webView.getLayoutParams();
		// WebView width over screen width, for example 891 / 1080 gives about 0.825, used to scale
		// the close controls.
		return 1f * wlp.width / DisplayUtils.getScreenWidth(LineDecoApplication.getAppContext());
	}

	private void resizeCloseButton(float ratio) {
		View closeButton = getActivity().findViewById(R.id.eventPopupDialog_closeButton);
		// The drawable resource must be a bitmap for this cast; its intrinsic width times the
		// ratio gives a square button.
		BitmapDrawable closeImage = (BitmapDrawable) LineDecoApplication.getAppContext().getResources()
		                                                                .getDrawable(R.drawable.btn_webevent_close);
		float resizedImageWidth = closeImage.getIntrinsicWidth() * ratio;

		ViewGroup.LayoutParams lp = closeButton.getLayoutParams();
		lp.width = (int) resizedImageWidth;
		lp.height = (int) resizedImageWidth;
		closeButton.setLayoutParams(lp);
	}

	private void resizeCloseMargin(float ratio) {
		View closeLayout = getActivity().findViewById(R.id.close_layout);
		// The close layout's parent must supply margin layout params for this cast to succeed.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) closeLayout.getLayoutParams();
		float originalMargin = LineDecoApplication.getAppContext().getResources()
		                                          .getDimension(R.dimen.webview_event_close_layout_margin);
		float resizedMargin = originalMargin * ratio;
		lp.leftMargin = (int) resizedMargin;
		lp.rightMargin = (int) resizedMargin;
		lp.topMargin = (int) resizedMargin;
		lp.bottomMargin = (int) resizedMargin;
		closeLayout.setLayoutParams(lp);
	}

	public void showLoading(EmptyViewState state) {
		// Does nothing until loadEventView has created the controller in onViewCreated.
		if (loadingView != null) {
			loadingView.setState(state);
		}
	}

	public void showLoadingError(EmptyViewState state, ErrorType errorType) {
		if (loadingView != null) {
			loadingView.setErrorState(state, errorType);
		}
	}

	void onCloseClicked() {
		// The server is told the popup was dismissed; PopupDismissCallback then closes with OK on
		// success or failure.
		ApiManager.fetchDummy(popupEvent.getEventSeq(), new PopupDismissCallback(this));
	}

	void closeWithOk() {
		finishWithResult(Activity.RESULT_OK);
	}

	void finishWithResult(int resultCode) {
		// Callbacks can arrive after the activity is gone, so the result is set only on a live
		// activity.
		if (ActivityHelper.isActivityAlive(getActivity())) {
			getActivity().setResult(resultCode);
			getActivity().finish();
		}
	}

	public static Bundle createArguments(BasePopupBannerList.IBasePopup popupEvent) {
		Bundle args = new Bundle();
		// The key must match the one read in onCreate.
		args.putSerializable("popupEvent", popupEvent);
		return args;
	}
}
