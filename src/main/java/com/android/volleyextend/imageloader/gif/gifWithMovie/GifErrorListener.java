/*
 * Volley error listener for one GifMovieImageView request. It logs the error under the view's tag
 * and, only when a callback was supplied, reports the failure to it with the view and URL.
 */
package com.android.volleyextend.imageloader.gif.gifWithMovie;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.util.logging.AppLog;

class GifErrorListener implements Response.ErrorListener {

	final GifMovieImageView imageView;
	final VolleyImageCallback callback;
	/**
	 * The URL exactly as passed to setImageUrl, before any local-mode src rewrite, so failures are
	 * reported against the caller's URL.
	 */
	final String url;

	GifErrorListener(GifMovieImageView imageView, VolleyImageCallback callback, String url) {
		this.imageView = imageView;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error(imageView.TAG, error.toString());
		if (callback != null) {
			callback.onImageFailed(imageView, url, error);
		}
	}
}
