/*
 * Opens the notice web view, titled with the notice string, on either one notice or the notice
 * list depending on the scheme's sequence number.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.webview.DecoWebViewActivity;

public class NoticePage implements SchemeAction {

	Context context;
	Scheme scheme;

	public NoticePage(Context context, Scheme scheme) {
		this.context = context;
		this.scheme = scheme;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(context, DecoWebViewActivity.class);
		String tabTitle = context.getString(R.string.android_title_notice);
		// A positive sequence number selects a single notice, so seq 5 loads
		// ServiceUrls.getNoticeUrl(5); zero or a negative number loads the full list.
		if (scheme.getSeq() > 0) {
			intent.putExtras(DecoWebViewActivity.buildArguments(tabTitle, ServiceUrls.getNoticeUrl(scheme.getSeq())));
		} else {
			intent.putExtras(DecoWebViewActivity.buildArguments(tabTitle, ServiceUrls.getNoticeListUrl()));
		}
		context.startActivity(intent);
	}
}
