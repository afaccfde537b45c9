/*
 * Shows HTML5 full-screen video by wrapping the supplied view in a black FrameLayout and adding it
 * over the wrapped WebView's content, then removing it again on hide. overlayView is the only
 * state linking the show and hide calls: it holds the current overlay between them and is null
 * otherwise.
 */
package com.nhn.android.inappwebview.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nhn.android.inappwebview.listeners.OnVideoCustomViewListener;

/**
 * 
 * 동영상 관련 listener
 */
public class DefaultWebVideoView implements OnVideoCustomViewListener
{	
	WebView mWebView = null;
	// for videoplay
	FrameLayout overlayView = null;
	int mVideoPosterId = 0;

	/**
	 * 생성자
	 * 
	 * @param webView
	 */
	public DefaultWebVideoView(WebView webView)
	{
		mWebView = webView;
	}

	@Override
	public boolean onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
	{
		// The callback is not kept. A second show before any hide replaces this reference, so hide
		// then removes only the newest overlay.
		overlayView = new FrameLayout(view.getContext());
		overlayView.setBackgroundColor(Color.BLACK);
		overlayView.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mWebView.addView(overlayView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return true;
	}

	@Override
	public boolean onHideCustomView()
	{
		boolean canHiddenView = false;
		// Returns false if nothing was shown. overlayView is cleared after removal, so a second call
		// returns false.
		if (overlayView != null)
		{
			mWebView.removeView(overlayView);
			overlayView = null;
			canHiddenView = true;
		}

		return canHiddenView;
	}

	/**
	 * Each call builds a new vertical layout, with an indeterminate spinner above a caption, using
	 * the WebView's context.
	 */
	@Override
	public View getVideoLoadingProgressView()
	{
		LinearLayout ret = new LinearLayout(mWebView.getContext());
		ret.setOrientation(LinearLayout.VERTICAL);

		ProgressBar pb = new ProgressBar(mWebView.getContext());
		pb.setIndeterminate(true);
		TextView tv = new TextView(mWebView.getContext());
		tv.setText("Progress..");

		ret.addView(pb);
		ret.addView(tv);
		return ret;
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		return null;
	}

	/**
	 * The orientation argument is ignored, and this delegates to the two-argument overload.
	 */
	@Override
	public boolean onShowCustomView(View view,
			WebChromeClient.CustomViewCallback callback, int orientation) {
		onShowCustomView(view, callback);
		return true;
	}

}
