package com.android.volleyextend.cache;

import android.graphics.drawable.BitmapDrawable;

import com.android.volleyextend.imageloader.BitmapHolder;
import com.android.volleyextend.imageloader.BitmapPool;

/**
 * Holds the drawable of an image requested through the ImageLoader, or the pending state of that request.
 */
public class ImageContainer {

    /** The BitmapDrawable which was returned by the cache if any (null if none) */
    private BitmapDrawable drawable;

    /** The cache key that was associated with the request */
    private final String cacheKey;

    /** The callback used to notify the container when this request has been satisfied */
    final ImageListener listener;

    /** The resource's URL **/
    private final String requestUrl;

    /** Memory optimisation: keep the BitmapEntry **/
    private BitmapHolder cacheEntry;

    /** Global ImageLoader reference **/
    final ImageLoader loader;

    /**
     * Constructs the container.
     * @param loader The global ImageLoader reference
     * @param bitmap The BitmapDrawable which was returned by the cache if any (null if none)
     * @param requestUrl The name of the url of the requested resource
     * @param cacheKey The resource's name in the cache
     * @param listener The callback object for the image
     */
    public ImageContainer(
        ImageLoader loader,
        BitmapDrawable bitmap,
        String requestUrl,
        String cacheKey,
        ImageListener listener)
    {
        // Containers that share a cache key share one BitmapHolder. Each container adds its own
        // retain on delivery and gives one release back in cancel().
        this.loader = loader;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        this.listener = listener;
        // Routed through setDrawable so that an image already present at construction is retained
        // and cached just as a later delivery would be. A null bitmap leaves the container pending
        // and retains nothing.
        setDrawable(bitmap); // sets the retain count
    }

    /** Returns the current bitmap drawable for this **/
    public BitmapDrawable getDrawable() {
        return drawable;
    }

    /** Returns the requested URL for this container **/
    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Sets the drawable, retains its bitmap holder and puts the drawable into the loader's cache.
     * @param bitmap the drawable to hold (may be null)
     */
    public void setDrawable(BitmapDrawable bitmap) {

        // remember the current bitmap
        this.drawable = bitmap;

        // sync with the pool
        if (drawable != null) {
            // A new holder is built only when get() finds none for this key, so later containers
            // for the same key retain the existing one.
            cacheEntry = BitmapHolder.get(cacheKey);

            if (cacheEntry == null) {
                cacheEntry = new BitmapHolder(cacheKey, bitmap.getBitmap());
            }

            // Each non-null drawable set here adds one retain, and cancel() gives back one
            // release.
            cacheEntry.retain();

            // put it in the cache
            loader.cache.put(this.cacheKey, bitmap);
        }
    }

    /**
     * Returns the bitmap to the pool if one has been delivered, and removes this container from the request it is waiting on.
     */
    public void cancel() {

        // Only a container that received a drawable took a retain, so a still-pending container
        // releases nothing.
        if (drawable != null) {
            // check if it's in the cache
            BitmapHolder cacheEntry = BitmapHolder.get(cacheKey);

            if (cacheEntry != null) {
                // release the bitmap and return it to the bitmap pool
                BitmapPool.getInstance().addToPool(cacheEntry.release());
            }
        }

        // inFlightRequests is searched first. batchedResponses is consulted only when the key is
        // absent there.
        BatchedImageRequest batchedRequest = loader.inFlightRequests.get(cacheKey);

        if (batchedRequest != null) {
            // the request is in the main waiting list

            // remove the registered listener
            boolean alone = batchedRequest.removeContainer(ImageContainer.this);

            // no more listeners on this request
            if (alone) {
                // removeContainer reported no containers left, so the entry for the key is
                // dropped.
                loader.inFlightRequests.remove(cacheKey);
            }
        } else {
            // the request is in the secondary waiting list

            BatchedImageRequest tempSecondaryWaiting = loader.batchedResponses.get(cacheKey);

            if (tempSecondaryWaiting != null) {
                // remove the registered listener
                tempSecondaryWaiting.removeContainer(ImageContainer.this);

                // Here emptiness is checked on the container list itself instead of using
                // removeContainer's result.
                if (tempSecondaryWaiting.containers.size() == 0) {
                    loader.batchedResponses.remove(cacheKey);
                }
            }
        }
    }
}
