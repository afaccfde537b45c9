/*
 * Handles a delayed retry message: it increments the view's retryCount and fetches the same URL
 * again with the same callback.
 */
package com.android.volleyextend.imageloader.gif.gifWithMovie;

import android.os.Handler;
import android.os.Message;

class RetryHandler extends Handler {

	final GifMovieImageView imageView;

	RetryHandler(GifMovieImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void handleMessage(Message msg) {
		imageView.retryCount++;
		imageView.setImageUrl(imageView.imageUrl, imageView.callback);
	}
}
