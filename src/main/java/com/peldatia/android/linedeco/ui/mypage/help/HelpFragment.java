/*
 * Shows the help page inside the in-app web view fragment. After the host activity exists,
 * onActivityCreated adds a divider and sets the help title when the host is a
 * BaseActionBarActivity. It then loads the help URL.
 */
package com.peldatia.android.linedeco.ui.mypage.help;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.webview.InAppWebViewFragment;
import com.peldatia.android.linedeco.util.DisplayUtils;

/**
 * <pre>
 *   도움말 화면
 * </pre>
 */
public class HelpFragment extends InAppWebViewFragment {
	/**
	 * Divider colour and a 0.5 dp height converted to pixels, both passed to addDivider.
	 */
	private int lineColor = Color.parseColor("#bababa");
	private int lineHeight = DisplayUtils.dipToPx(0.5f);

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_help, container, false);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addDivider(lineColor, lineHeight);
		// Other host activities keep their own title, and the page still loads.
		if (getActivity() instanceof BaseActionBarActivity) {
			((BaseActionBarActivity) getActivity()).setTitleWithSize(getString(R.string.android_title_help)
					, getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
		}
		loadUrl(ServiceUrls.getHelpUrl());
	}

}
