/*
 * Handles the fetched guide for a GuideWebFragment. A notice with non-empty contents is
 * URL-encoded and passed to the fragment's loadHtml, but only while the activity is alive. An
 * empty result or an API error closes the hosting activity through finishGuide.
 */
package com.peldatia.android.linedeco.ui.webview;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class GuideCallback implements ResultCallback<BaseGuide> {
	final GuideWebFragment owner;

	GuideCallback(GuideWebFragment owner) {
		this.owner = owner;
	}

	@Override public void onResult(BaseGuide result) {
		if (result != null && result.getNotice() != null &&
			!StringUtils.isEmpty(result.getNotice().getContents())
			&& ActivityHelper.isActivityAlive(owner.getActivity())) {
			if (result != null && result.getNotice() != null) {
				String content;
				try {
					content = URLEncoder.encode(result.getNotice().getContents(), "UTF-8");
					// URLEncoder writes spaces as '+' and real plus signs as %2B, so this turns
					// only the encoded spaces back into spaces.
					content = content.replaceAll("\\+", " ");
					if (StringUtils.isEmpty(content)) {
						owner.finishGuide();
					}
				} catch (UnsupportedEncodingException e) {
					// If the encoding fails, nothing is loaded and the activity stays open.
					return;
				}
				owner.loadHtml(content);
			}
		} else {
			owner.finishGuide();
		}
	}

	@Override public void onError(ErrorType error) {
		owner.finishGuide();
	}
}
