/*
 * Hosts a WebView inflated from fragment_webview. onViewCreated looks up the container and the
 * WebView. onActivityCreated then sets up JavaScript, focus, the touch and back-key listeners, and
 * a UrlHandlingWebViewClient, and shows LOADING through an optional EmptyViewController. Pause and
 * resume suspend or restart the WebView timers and toggle LineDecoApplication.isLowMemory.
 * onDestroy releases the WebView.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

public class WebViewFragment extends Fragment {
	private WebView webView;
	private ViewGroup webContainer;
	private EmptyViewController stateController;
	/**
	 * Stays true unless changed, so a state controller is attached by default.
	 */
	private boolean stateEnabled = true;

	private UrlHandlingWebViewClient webClient;
	private WebPageListener webHandler;
	private boolean viewCreated;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_webview, container, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A WebView left from an earlier view creation is destroyed before the new one replaces
		// it.
		if (webView != null) {
			webView.destroy();
		}

		webContainer = (ViewGroup)getView().findViewById(R.id.layout_webView);
		webView = (WebView)getView().findViewById(R.id.webview);
		viewCreated = true;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// When this is disabled, stateController stays null, which is why it is null-checked
		// further down.
		if (stateEnabled) {
			attachStateManager();
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new TouchClickListener());
		webView.setLongClickable(false);
		webView.setOnKeyListener(new BackKeyListener());

		// The client gets the same WebView and the state controller, which may be null.
		webClient = new UrlHandlingWebViewClient(getActivity(), stateController, webView);
		webClient.setListener(webHandler);
		webView.setWebViewClient(webClient);

		if (stateController != null) {
			stateController.setState(EmptyViewState.LOADING);
		}
	}

	/**
	 * Adds a full-width view of the given color, thick pixels high, to top_divider. It needs the
	 * fragment view to exist.
	 */
	public void addDivider(int color, int thick) {
		LinearLayout topDivider = (LinearLayout) getView().findViewById(R.id.top_divider);
		View div = new View(getActivity());
		div.setBackgroundColor(color);
		topDivider.addView(div, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thick));
	}

	/**
	 * Works only between onViewCreated and onDestroy; outside that window webView is null.
	 */
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void loadHtml(String data) {
		// Calls that come after onDestroy, such as a late guide callback, are ignored.
		if (webView != null) {
			webView.loadData(data, "text/html;charset=UTF-8", "UTF-8");
		}
	}

	private void attachStateManager() {
		stateController = EmptyViewController.create(getActivity());
		stateController.setTargetView(webContainer);
	}

	@Override public void onPause() {
		super.onPause();
		// pauseTimers pauses JavaScript timers for every WebView in the process, not just this
		// one.
		webView.pauseTimers();
		webView.onPause();
		LineDecoApplication.isLowMemory = true;
	}
	@Override public void onResume() {
		// Timers restart before super.onResume, matching the pause done in onPause.
		webView.resumeTimers();
		webView.onResume();
		LineDecoApplication.isLowMemory = false;
		super.onResume();
	}

	@Override public void onDestroyView() {
		// Only the flag is cleared here; the WebView itself lives until onDestroy.
		viewCreated = false;
		super.onDestroyView();
	}

	@Override public void onDestroy() {
		if (webView != null) {
			LineDecoApplication.isLowMemory = false;
			// Timers are resumed before destroy so that a pause from onPause does not stay in
			// effect for other WebViews.
			webView.resumeTimers();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
