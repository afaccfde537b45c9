/*
 * Web fragment that adds a thin grey divider and then loads the URL supplied by its
 * DecoWebViewActivity host.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.graphics.Color;
import android.os.Bundle;

import com.peldatia.android.linedeco.util.DisplayUtils;

public class DecoWebViewFragment extends WebViewFragment {

	private int dividerColor = Color.parseColor("#bababa");
	/**
	 * Half a density-independent pixel, converted to pixels by DisplayUtils.
	 */
	private int dividerHeight = DisplayUtils.dipToPx(0.5f);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		addDivider(dividerColor, dividerHeight);
		loadUrl(attachStateManager().onDismissed());
	}

	private DecoWebViewActivity attachStateManager() {
		// Throws ClassCastException if any other activity hosts this fragment.
		return (DecoWebViewActivity) getActivity();
	}

}
