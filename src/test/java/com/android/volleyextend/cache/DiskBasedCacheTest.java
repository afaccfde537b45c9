/*
 * Checks that an entry a DiskBasedCache writes to a folder is read back by a second cache opened
 * on the same folder, and that clear then removes it. The second cache gets its own byte array
 * pool, which already holds a buffer.
 */
package com.android.volleyextend.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.Cache;
import com.android.volley.toolbox.ByteArrayPool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DiskBasedCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anEntryOutlivesARestartAndClearEmptiesIt() throws Exception {
        File dir = folder.newFolder("volley");
        String key = "http://127.0.0.1/img/48x48/ff0000.png";
        byte[] body = "image bytes".getBytes("UTF-8");

        DiskBasedCache first = new DiskBasedCache(dir, new ByteArrayPool(4096));
        first.initialize();
        Cache.Entry entry = new Cache.Entry();
        entry.data = body.clone();
        first.put(key, entry);

        // the pool is shared with the network, which leaves larger buffers in it
        ByteArrayPool pool = new ByteArrayPool(4096);
        // The 64-byte buffer is larger than the 11-byte body, so assertArrayEquals fails if the
        // cache hands back a pooled buffer without trimming it to the stored length.
        pool.returnBuf(new byte[64]);
        DiskBasedCache restarted = new DiskBasedCache(dir, pool);
        restarted.initialize();
        assertArrayEquals(body, restarted.get(key).data);

        // clear must remove the file as well as the in-memory entry, so get returns null
        // afterwards.
        restarted.clear();
        assertNull(restarted.get(key));
    }
}
