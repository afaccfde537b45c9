/*
 * Turns the downloaded bytes into a Movie for the view and handles decode failure. On the first
 * failure it asks RetryHandler to download again after 100 ms. On the next failure it shows the
 * bytes as a still bitmap instead and resets the retry count.
 */
package com.android.volleyextend.imageloader.gif.gifWithMovie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;

import com.android.volley.Response;
import com.peldatia.android.linedeco.util.logging.AppLog;

class GifResponseListener implements Response.Listener<byte[]> {

	final GifMovieImageView imageView;

	GifResponseListener(GifMovieImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onResponse(byte[] response) {
		// gif를 파싱 -> Movie 생산
		imageView.movie = Movie.decodeByteArray(response, 0, response.length);

		// GifRequest가 성공하였지만 movie가 NULL일 경우 재시도
		if (null == imageView.movie) {
			AppLog.debug(imageView.TAG, "onResponse movie is NULL");

			// retryCount is 0 on the first failure, so a retry is scheduled. The retry raises it
			// to 1, so a second failure takes the bitmap branch.
			if (imageView.retryCount < 1) {
				AppLog.debug(imageView.TAG, "onResponse retry");
				imageView.retryHandler.sendEmptyMessageDelayed(0, 100L);
			} else if (imageView.retryCount >= 1) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);
				imageView.setImageBitmap(bitmap);
				imageView.retryCount = 0;
			}
		} else {
			imageView.retryCount = 0;
		}

		// Also runs when the movie is null; setMovie then only logs.
		imageView.setMovie(imageView.movie);
	}
}
