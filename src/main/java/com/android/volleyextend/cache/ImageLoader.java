/*
 * get turns a URL and size into a cache key and answers from the ImageCache when it can. Otherwise
 * it joins or starts one BitmapDecodeRequest per key, tracked in inFlightRequests. When a request
 * answers, its BatchedImageRequest moves to batchedResponses, and one delayed main-looper Runnable
 * hands the drawable or the error to each waiting container's listener. get, the request callbacks
 * and that Runnable all share the two maps and batchRunnable.
 */
package com.android.volleyextend.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volleyextend.imageloader.BitmapDecodeRequest;

import java.util.HashMap;

/**
 * Loads images by URL through the request queue into the memory cache. Requests for the same
 * cache key share one network request, and their answers are delivered together on the main
 * thread.
 */
public class ImageLoader {

    /**
     * Answers that arrive within this many milliseconds of the first pending answer go out in the
     * same delivery pass.
     */
    private static final int BATCH_RESPONSE_DELAY_MS = 100;

    private final RequestQueue requestQueue;

    final ImageCache cache;

    /** Requests in flight, by cache key. */
    final HashMap<String, BatchedImageRequest> inFlightRequests = new HashMap<String, BatchedImageRequest>();

    /** Answered requests waiting for the batch delivery, by cache key. */
    final HashMap<String, BatchedImageRequest> batchedResponses = new HashMap<String, BatchedImageRequest>();

    /**
     * It is bound to the main looper, so batched listeners are called on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This is non-null while a delivery pass is posted. batchResponse posts a new pass only when
     * it is null, and the pass resets it when done.
     */
    private Runnable batchRunnable;

    public ImageLoader(RequestQueue requestQueue, ImageCache cache) {
        this.requestQueue = requestQueue;
        this.cache = cache;
    }

    /**
     * Returns a container holding the cached image, or a pending one whose listener hears of the
     * image or the error later. The listener is told at once in either case.
     */
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        // Width and height are part of the key, so the same URL at two sizes is fetched apart.
        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight);

        BitmapDrawable cached = cache.get(cacheKey);
        if (cached != null) {
            ImageContainer container = new ImageContainer(this, cached, requestUrl, cacheKey, listener);
            // The second argument, true, marks an answer given during the get call itself.
            listener.onResponse(container, true);
            return container;
        }

        ImageContainer container = new ImageContainer(this, null, requestUrl, cacheKey, listener);
        // The listener is called with an empty container before any request is joined or started.
        // The image comes later, through onResponse with false.
        listener.onResponse(container, true);

        // If a request for this key is already in flight, the new container joins it instead of
        // starting a second network request.
        BatchedImageRequest request = inFlightRequests.get(cacheKey);
        if (request != null) {
            request.addContainer(container);
            return container;
        }

        // The callbacks capture only the key and find their batch through inFlightRequests, so an
        // answer whose key is no longer there is ignored.
        Request<BitmapDrawable> newRequest = new BitmapDecodeRequest(requestUrl, new Response.Listener<BitmapDrawable>() {
            @Override
            public void onResponse(BitmapDrawable response) {
                onGetImageSuccess(cacheKey, response);
            }
        }, maxWidth, maxHeight, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetImageError(cacheKey, error);
            }
        });

        requestQueue.add(newRequest);
        // Only the first container is stored with the new request; later callers for this key join
        // through addContainer.
        inFlightRequests.put(cacheKey, new BatchedImageRequest(newRequest, container));
        return container;
    }

    private void onGetImageSuccess(String cacheKey, BitmapDrawable response) {
        // The key is removed when the answer arrives, so a get for the same key during the
        // delivery delay starts a fresh request.
        BatchedImageRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            request.responseDrawable = response;
            batchResponse(cacheKey, request);
        }
    }

    private void onGetImageError(String cacheKey, VolleyError error) {
        BatchedImageRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            request.setError(error);
            batchResponse(cacheKey, request);
        }
    }

    /**
     * Several answers share one posted pass: the first answer schedules it, and the later ones are
     * only added to batchedResponses.
     */
    private void batchResponse(String cacheKey, BatchedImageRequest request) {
        batchedResponses.put(cacheKey, request);
        if (batchRunnable == null) {
            batchRunnable = new Runnable() {
                @Override
                public void run() {
                    for (BatchedImageRequest batched : batchedResponses.values()) {
                        for (ImageContainer container : batched.containers) {
                            // Containers whose listener is null are skipped and never receive the
                            // drawable.
                            if (container.listener == null) {
                                continue;
                            }
                            if (batched.getError() == null) {
                                // The drawable is set on the container before its listener runs,
                                // so the listener can read it from the container.
                                container.setDrawable(batched.responseDrawable);
                                container.listener.onResponse(container, false);
                            } else {
                                container.listener.onErrorResponse(batched.getError());
                            }
                        }
                    }
                    // Clearing the map and resetting the Runnable here lets the next answer
                    // schedule a new pass.
                    batchedResponses.clear();
                    batchRunnable = null;
                }
            };
            handler.postDelayed(batchRunnable, BATCH_RESPONSE_DELAY_MS);
        }
    }

    /**
     * Example: url "img.png" at 100 by 200 gives "#W100#H200img.png". The extra capacity of 12
     * only presizes the builder, and a longer key still fits.
     */
    private static String getCacheKey(String url, int maxWidth, int maxHeight) {
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append(url).toString();
    }
}
