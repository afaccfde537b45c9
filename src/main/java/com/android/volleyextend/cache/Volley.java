package com.android.volleyextend.cache;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Contains utility methods for creating the request queue
 */
public class Volley {

    /** Name of the cache directory inside the application cache dir **/
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * One 5,242,880-byte pool is shared by the network layer and the disk cache, so arrays
     * released by one can be reused by the other.
     */
    private static final com.android.volley.toolbox.ByteArrayPool sBytePool = new com.android.volley.toolbox.ByteArrayPool(5 * 1024 * 1024);

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {

        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        if (stack == null) {
            // A null stack falls back to a new HurlStack().
            stack = new HurlStack();
        }

        BasicNetwork network = new BasicNetwork(stack, sBytePool);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir, sBytePool), network);

        queue.start();
        return queue;
    }

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

}
