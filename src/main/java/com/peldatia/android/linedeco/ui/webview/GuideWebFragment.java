/*
 * Reads the "guideNo" argument once the activity exists and asks ApiManager for that guide.
 * GuideCallback then loads the result into the inherited web view or ends the screen. If the
 * argument is missing or empty, the activity is closed at once.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.os.Bundle;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.StringUtils;

public class GuideWebFragment extends WebViewFragment {
	public GuideWebFragment() {
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle arguments = getArguments();
		String guideNo = null;
		if (arguments != null) {
			guideNo = arguments.getString("guideNo");
		}

		if (StringUtils.isEmpty(guideNo)) {
			finishGuide();
		} else {
			ApiManager.fetchGuide(getActivity(), guideNo, noticeCallback);
		}
	}

	/**
	 * Created with the fragment, so it already exists when onActivityCreated passes it to the
	 * request.
	 */
	ResultCallback<BaseGuide> noticeCallback = new GuideCallback(this);

	/**
	 * Checks that the activity is alive, because the callback can fire after the activity is gone.
	 */
	final void finishGuide() {
		if (ActivityHelper.isActivityAlive(getActivity())) {
			getActivity().finish();
		}
	}
}
