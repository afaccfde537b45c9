package com.android.volleyextend.cache;

import android.graphics.drawable.BitmapDrawable;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.LinkedList;

/**
 * One image request in flight with every ImageContainer waiting on it.
 */
class BatchedImageRequest {

    private final Request<?> request;

    BitmapDrawable responseDrawable;

    private VolleyError error;

    final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();

    BatchedImageRequest(Request<?> request, ImageContainer container) {
        this.request = request;
        containers.add(container);
    }

    void setError(VolleyError error) {
        this.error = error;
    }

    VolleyError getError() {
        return error;
    }

    void addContainer(ImageContainer container) {
        containers.add(container);
    }

    /**
     * Removes the container; when none is left the request is canceled and true is returned.
     */
    boolean removeContainer(ImageContainer container) {
        containers.remove(container);
        if (containers.size() == 0) {
            request.cancel();
            return true;
        }
        return false;
    }
}
