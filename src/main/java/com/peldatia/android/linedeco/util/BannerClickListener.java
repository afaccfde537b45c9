/*
 * Handles a click on a banner view: it opens the banner's end-page URLs through SchemeLauncher,
 * then passes the banner sequence number to ApiManager.removeByTimestamp.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;

final class BannerClickListener implements View.OnClickListener {

	final Context context;
	final BaseBanner banner;

	BannerClickListener(Context context, BaseBanner banner) {
		this.context = context;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		SchemeLauncher.openUrls(context, banner.getEndpage());

		ApiManager.removeByTimestamp(banner.getBannerSeq());
	}
}
