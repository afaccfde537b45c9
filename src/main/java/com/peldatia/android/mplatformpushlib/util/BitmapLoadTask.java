package com.peldatia.android.mplatformpushlib.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * BitmapLoadTask
 */

public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
	public static final String TAG = BitmapLoadTask.class.getSimpleName();

	private String url;
	private BitmapCallback callback;

	/**
	 * @param url the url of bitmap image
	 * callback (optional) The callback is called when the loading bitmap is successful or failed.
	 */


	public BitmapLoadTask(String url, BitmapCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap();
	}

	protected Bitmap loadBitmap() {
		return BitmapDownloader.downloadBitmap(url);
	}
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		handleResult(bitmap);
	}

	/**
	 * A null bitmap means a bad URL, a network error or undecodable data. The callback, if set,
	 * gets exactly one of onSuccess or onFailure.
	 */
	protected void handleResult(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		if (bitmap != null) {
			notifySuccess(bitmap);
		} else {
			notifyFailure();
		}
	}

	private void notifySuccess(Bitmap bitmap){
		if(callback != null) {
			callback.onSuccess(bitmap);
		}
	}

	private void notifyFailure(){
		if(callback != null) {
			callback.onFailure();
		}
	}
}
