package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volleyextend.DefaultRetryPolicy;
import com.android.volleyextend.VolleyLog;
import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * A canned request for getting an image at a given URL and calling
 * back with a decoded BitmapDrawable.
 */
public class BitmapDecodeRequest extends Request<BitmapDrawable> {
    /**
     * Lock to guarantee that only one decoding operation occurs at a time.
     */
    private static final Object LOCK = new Object();
    /**
     * Zero for either bound leaves that side free to follow the aspect ratio, and zero for both
     * decodes at the natural size.
     */
    private final int maxWidth;
    private final int maxHeight;

    private final Response.Listener<BitmapDrawable> listener;

    private final Bitmap.Config config;

    public BitmapDecodeRequest(String url, Response.Listener<BitmapDrawable> listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(0, url, errorListener);

        setRetryPolicy(new DefaultRetryPolicy(3000, 2, 2f));
        this.listener = listener;
        this.config = decodeConfig;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }

    /**
     * Scales one side of a rectangle to fit aspect ratio.
     *
     * @param maxPrimary      Maximum size of the primary dimension (i.e. width for max width),
     *                        or zero to maintain aspect ratio with secondary dimension
     * @param maxSecondary    Maximum size of the secondary dimension, or zero to
     *                        maintain aspect ratio with primary dimension
     * @param actualPrimary   Actual size of the primary dimension
     * @param actualSecondary Actual size of the secondary dimension
     */
    private static int resolveDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                        int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            // No bounds at all, so the actual size is returned unchanged.
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            // For example, maxSecondary 100 against an actual 400x200 image gives a ratio of 0.5,
            // so the primary side of 400 becomes 200.
            final double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        // Returns the bound even when the actual side is smaller, so an unbounded secondary side
        // lets the image scale up to maxPrimary.
        if (maxSecondary == 0) {
            return maxPrimary;
        }

        // Fits the image inside the box while keeping its aspect ratio. For example, a 300x100 box
        // on a 400x200 image gives a ratio of 0.5; 300 * 0.5 = 150 exceeds 100, so the width
        // becomes 100 / 0.5 = 200.
        final double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    @Override
    protected Response<BitmapDrawable> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Serialize all decoding on a global lock.
        synchronized (LOCK) {
            // OutOfMemoryError is caught and turned into an error result, so a single oversized
            // image fails on its own and the decoding thread keeps running.
            Response<BitmapDrawable> result;
            try {
                result = doParse(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                result = Response.error(new ParseError(e));
            }
            return result;
        }
    }

    private Response<BitmapDrawable> doParse(com.android.volley.NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap;
        // The first pass reads only outWidth and outHeight. inPreferredConfig must be set before
        // the pool lookup, because canReuse uses it for bytes per pixel.
        decodeOptions.inJustDecodeBounds = true;
        decodeOptions.inPreferredConfig = config;
        if (maxWidth == 0 && maxHeight == 0) {
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = 1;
            BitmapPool.getInstance().applyReusableBitmap(decodeOptions);
            // If decoding into the pooled bitmap throws, the image is decoded again into a new
            // allocation.
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            } catch (Exception e) {
                decodeOptions.inBitmap = null;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            }
        } else {
            // If we have to resize this image, first get the natural bounds.
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            // Then compute the dimensions we would ideally like to decode to.
            int desiredWidth = resolveDimension(maxWidth, maxHeight, actualWidth, actualHeight);
            // Same helper with the arguments swapped, so height is resolved against width.
            int desiredHeight = resolveDimension(maxHeight, maxWidth, actualHeight, actualWidth);

            // Decode to the nearest power of two scaling factor.
            decodeOptions.inJustDecodeBounds = false;
            // The power of two never exceeds the smaller of the two ratios, so the decoded bitmap
            // is at least the desired size in both directions.
            decodeOptions.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            // This pool lookup runs after inSampleSize is set, so the candidate is matched
            // against the sampled bounds.
            BitmapPool.getInstance().applyReusableBitmap(decodeOptions);
            // If decoding into the pooled bitmap throws, the image is decoded again into a new
            // allocation.
            Bitmap tempBitmap;
            try {
                tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            } catch (Exception e) {
                decodeOptions.inBitmap = null;
                tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            }

            // If necessary, scale down to the maximal acceptable size.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        // A null bitmap means the bytes could not be decoded, and it becomes an error result.
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        } else {
            BitmapDrawable drawable = new BitmapDrawable(LineDecoApplication.getInstance().getResources(), bitmap);
            return Response.success(drawable, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    protected void deliverResponse(BitmapDrawable response) {
        listener.onResponse(response);
    }

    /**
     * Returns the largest power of two that does not exceed the smaller of width/reqWidth and
     * height/reqHeight. For example, 1000x800 down to 300x300 gives ratios of 3.33 and 2.67, so
     * the result is 2.
     */
    static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        double sampleSize = Math.min((double) width / (double) reqWidth, (double) height / (double) reqHeight);

        float inSampleSize = 1;
        while (inSampleSize * 2 <= sampleSize) {
            inSampleSize *= 2;
        }

        return (int) inSampleSize;
    }
}
