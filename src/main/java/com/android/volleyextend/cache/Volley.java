package com.android.volleyextend.cache;

import android.content.Context;

import com.android.b.u;
import com.android.b.a.k;
import com.android.b.a.l;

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
    private static final com.android.b.a.b_2 sBytePool = new com.android.b.a.b_2(5 * 1024 * 1024);

    public static u newRequestQueue(Context context, k stack) {

        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        if (stack == null) {
            // A null stack falls back to a new l().
            stack = new l();
        }

        GalleryDetailCallback network = new GalleryDetailCallback(stack, sBytePool);

        u queue = new u(new DiskBasedCache(cacheDir, sBytePool), network);

        queue.a();
        return queue;
    }

    public static u newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

}
