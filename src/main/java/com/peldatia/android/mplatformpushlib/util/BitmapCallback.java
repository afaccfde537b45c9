package com.peldatia.android.mplatformpushlib.util;

import android.graphics.Bitmap;

/**
 * BitmapCallback
 */
public interface BitmapCallback {
	/**
	 * This method is  called when the loading bitmap is successful
	 */
	public void onSuccess(Bitmap bitmap);
	
	/**
	 * This method is  called when the loading bitmap is failed
	 */
	public void onFailure();
}
