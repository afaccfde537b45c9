/*
 * Starts OfferwallActivity and forwards the bannerType and bannerDetailType query parameters of
 * the scheme's URI as string extras.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;

public class OfferwallPage implements SchemeAction {

	Context context;
	Scheme scheme;

	public OfferwallPage(Context context, Scheme scheme) {
		this.context = context;
		this.scheme = scheme;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(context, OfferwallActivity.class);
		// A parameter missing from the URI makes getQueryParameter return null, and that null is
		// put as the extra.
		intent.putExtra("bannerType", scheme.getUri().getQueryParameter("bannerType"));
		intent.putExtra("bannerDetailType", scheme.getUri().getQueryParameter("bannerDetailType"));
		context.startActivity(intent);
	}
}
