/*
 * Loads the event HTML fetched by loadEventPage into the fragment's WebView, or shows the generic
 * error view when the fetch fails.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.net.Uri;

import com.android.volleyextend.api.ApiEndpoint;
import com.android.volleyextend.api.ServerType;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

class PopupHtmlCallback implements ResultCallback<String> {

    final PopupEventFragment fragment;

    PopupHtmlCallback(PopupEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {

		// The WebView is null after onDestroy, so a late response is dropped.
		if (fragment.webView != null) {
			Uri.Builder builder = ApiEndpoint.buildBaseUri(ServerType.DECO_API);

			// The API base URL lets relative links in the HTML resolve against the server, and a
			// null MIME type makes WebView treat the data as text/html.
			fragment.webView.loadDataWithBaseURL(builder.build().toString(), result, null, "UTF-8", null);
			// Recording the login state stops reloadIfNeeded from reloading the same logged-in
			// page.
			fragment.loginUserPage = SessionManager.isLoggedIn();
		}
    }

    @Override
    public void onError(ErrorType errorType) {
		// The specific error type is not shown; every failure uses UNKNOWN_ERROR.
		fragment.showLoadingError(EmptyViewState.ERROR, ErrorType.UNKNOWN_ERROR);
    }

}
