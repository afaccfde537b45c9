/*
 * Decodes the image file already downloaded for a VolleyDownloadImageView off the main thread and
 * shows it with a fade. doInBackground decodes view.filePath sized to the view, drawing on the
 * shared BitmapPool and registering the result in BitmapHolder under view.url; onPostExecute then
 * either reports the failure to the view or installs the bitmap and notifies the view's listener.
 */
package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.peldatia.android.linedeco.util.logging.AppLog;

class DecodeFileTask extends AsyncTask<Void, Void, Bitmap> {

    final VolleyDownloadImageView view;

    DecodeFileTask(VolleyDownloadImageView view) {
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeBitmap(params);
    }

    protected Bitmap decodeBitmap(Void... params) {
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight, which the pool lookup and the sample
        // size both need.
        BitmapFactory.decodeFile(view.filePath, options);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The pool lookup runs before inSampleSize is computed; canReuse raises the default 0 to
        // 1, so any candidate is matched against the full, unsampled bounds.
        BitmapPool.getInstance().applyReusableBitmap(options);
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = VolleyDownloadImageView.calculateInSampleSize(options, view.getWidth(), view.getHeight());
        options.inJustDecodeBounds = false;
        AppLog.debug("VolleyDownloadImageView", "options.inSampleSize:" + options.inSampleSize);
        try {
            bitmap = BitmapFactory.decodeFile(view.filePath, options);
            // The holder starts with one reference; if decoding returned null, retain drops the
            // new holder from the shared map instead.
            new BitmapHolder(view.url, bitmap).retain();
        } catch (OutOfMemoryError e) {
            // Out of memory leaves bitmap null, so onPostExecute reports an error to the view.
            System.gc();
        } catch (Exception e) {
            AppLog.debug("BitmapFactory", "Unable to decode stream: " + e);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        applyBitmap(result);
    }

    protected void applyBitmap(Bitmap result) {
        if (result == null) {
            AppLog.debug("VolleyDownloadImageView", "something was wrong.");
            view.notifyError();
        } else {
            view.errorFlag = true;
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ColorDrawable colorDrawable = new ColorDrawable(0);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(view.getResources(), result);
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{colorDrawable, bitmapDrawable});
            // The fade runs 300 ms from a transparent ColorDrawable to the decoded bitmap.
            view.setImageDrawable(td);
            td.startTransition(300);
            if (view.listener != null) {
                // No ImageContainer exists on this path, so the listener gets null for it.
                view.listener.onImageLoaded((ImageView) view.self, null);
            }
        }

    }
}
