/*
 * Fetches an image URL synchronously with HttpURLConnection and decodes the body into a Bitmap. It
 * returns null for a null URL or any failure, and BitmapLoadTask calls it from its background
 * thread.
 */
package com.peldatia.android.mplatformpushlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.core.PushDispatcher;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloader {
    public static final String TAG = BitmapDownloader.class.getSimpleName();

    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        if (url != null) {
            HttpURLConnection connection = null;
            try {
                URL uri = new URL(url);
                connection = (HttpURLConnection) uri.openConnection();
                connection.connect();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Throwable e) {
                Log.d(TAG, "!!! ==== getBitmapFromUrl err... : " + e.toString());
                PushDispatcher.notifyError(e, null);
                bitmap = null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return bitmap;
    }
}
