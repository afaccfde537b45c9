/*
 * Shows a full-screen, non-cancelable terms page in a web view with accept and decline buttons,
 * and leaves the response to subclasses through onAccept and onDecline. The constructor finds the
 * views and builds the loading overlay before it configures the web view, because the web view
 * client is handed that overlay. The terms URL is loaded on each show, and the web view is
 * destroyed when the window detaches.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.webview.BackKeyListener;
import com.peldatia.android.linedeco.ui.webview.TouchClickListener;
import com.peldatia.android.linedeco.ui.webview.UrlHandlingWebViewClient;

public abstract class JoinAgreementDialog extends Dialog implements View.OnClickListener {
	private boolean showLoading = true;
	
	private EmptyViewController loader;
	private WebView webView;
	private ViewGroup titleLayout;
	private ViewGroup webLayout;
	private FontTextView titleText;
	
	public JoinAgreementDialog(Context context) {
		super(context, R.style.FullscreenDialogTheme);
		// The context must be an Activity because it is cast here, and the owner activity is
		// passed to both the loader and the web view client.
		setOwnerActivity((Activity)context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setContentView(R.layout.customdialog_for_join_agreements);
		
		// Order matters: initViews creates the loader and inflates the title view, and
		// setupWebView and setTitleText then use them.
		initViews();
		setupWebView();
		
		setTitleText(context.getString(R.string.android_my_deco_acceptance_of_terms));
	}

	@Override
	public void show() {
		// Loading happens after the base show, so each show fetches the terms page again.
		super.show();
		
		loadUrl(ServiceUrls.getPayTermsUrl());
	}
	
	
	private void initViews() {
		if ( webView != null ) {
			webView.destroy();
		}
		
		
		webLayout = (ViewGroup)findViewById(R.id.layout_webView);
		webView = (WebView)findViewById(R.id.webview);
		titleLayout = (ViewGroup)findViewById(R.id.layout_title);
		
		if ( showLoading ) {
			initLoader();
		}
		
		if ( loader != null ) {
			loader.setState(EmptyViewState.LOADING);
		}
		
		if ( titleLayout != null ) {
			titleLayout.setPadding(0, 0, 0, 0);
		}
		
		
		// The title comes from a view stub, which is inflated only while titleText is still null.
		if ( titleText == null ) {
			ViewStub stub = (ViewStub)findViewById(R.id.aa_textView_title_viewStub);
			
			if ( stub != null ) {
				titleText = (FontTextView)stub.inflate();
			}
		}
		
		
		TextView noButton = (TextView)findViewById(R.id.joinAgreementDialog_noButton);
		TextView yesButton = (TextView)findViewById(R.id.joinAgreementDialog_yesButton);
		
		noButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void setupWebView() {
		if ( webView != null ) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.requestFocus(View.FOCUS_DOWN);
			webView.setOnTouchListener(new TouchClickListener());
			webView.setLongClickable(false);
			webView.setOnKeyListener(new BackKeyListener());
			
			webView.setWebViewClient(new UrlHandlingWebViewClient(getOwnerActivity(), loader));
			
			webView.setBackgroundColor(getContext().getResources().getColor(R.color.webview_join_agreements_background));
		}
	}
	
	
	private void initLoader() {
		loader = EmptyViewController.create(getOwnerActivity());
		loader.setTargetView(webLayout);
	}
	
	@Override
	public void onClick(View v) {
		// Each button runs its hook before dismissing. setCancelable(false) turns off back and
		// outside touches, so these buttons are how the user leaves.
		switch (v.getId()) {
			case R.id.joinAgreementDialog_yesButton:
				onAccept();
				
				dismiss();
				break;
				
			case R.id.joinAgreementDialog_noButton:
				onDecline();
				
				dismiss();
				break;
		}
		
	}
		
	public void setTitleText(CharSequence title) {
		// A null or empty title hides the view instead of leaving a blank line. The selected state
		// is what lets a marquee TextView scroll.
		if ( TextUtils.isEmpty(title) ) {
			titleText.setVisibility(View.GONE);
		} else {
			titleText.setText(title);
			titleText.setVisibility(View.VISIBLE);
			titleText.setSelected(true);
		}
	}
	
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
	
	
	@Override
	public void onDetachedFromWindow() {
		// The web view is destroyed and cleared here, so loadUrl must not be called after the
		// dialog has left its window.
		if ( webView != null ) {
			webView.destroy();
			webView = null;
		}
		
		super.onDetachedFromWindow();
	}
	
	public abstract void onAccept();
	
	public abstract void onDecline();
}
