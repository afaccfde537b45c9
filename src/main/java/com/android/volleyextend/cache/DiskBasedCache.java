package com.android.volleyextend.cache;

import android.os.SystemClock;

import com.android.volley.Cache;
import com.android.volleyextend.VolleyLog;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache implementation that caches files directly onto the hard disk in the specified directory. The default disk usage size is 50MB, but is configurable.
 */
public class DiskBasedCache implements com.android.volley.Cache {

    /** Map of the Key, CacheHeader pairs */
    private final Map<String, CacheEntry> entries = new LinkedHashMap<String, CacheEntry>(16, .75f, true);

    /** Total amount of space currently used by the cache in bytes. */
    private long currentSize = 0;

    /** The root directory to use for the cache. */
    private final File rootDirectory;

    /** The maximum size of the cache in bytes. */
    private final int maxSize;

    /**
     * Static but assigned by every constructor, so the most recently built cache's pool is used by
     * all instances. The static readStreamFully also reads from it.
     */
    private static com.android.volley.toolbox.ByteArrayPool sByteArrayPool;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes, com.android.volley.toolbox.ByteArrayPool bytePool) {
        this.rootDirectory = rootDirectory;
        this.maxSize = maxCacheSizeInBytes;
        this.sByteArrayPool = bytePool;
    }

    /** Constructor for a DiskBasedCache at the specified directory. Uses default maximum disk usage size.**/
    public DiskBasedCache(File rootDirectory, com.android.volley.toolbox.ByteArrayPool bytePool) {
        this(rootDirectory, DEFAULT_DISK_USAGE_BYTES, bytePool);
    }

    /**
     * Returns the cache entry with the specified key if it exists, null otherwise.
     */
    @Override
    public synchronized Cache.Entry get(String fileName) {
        // entries is access-ordered (third constructor argument true), so this lookup also moves
        // the key to the most-recently-used end, which pruning relies on.
        CacheEntry entry = this.entries.get(fileName);
        // if the entry does not exist, return
        if (entry == null) {
            return null;
        }

        File file = getFileForKey(fileName);
        CountingInputStream cis = null;
        try {
            cis = new CountingInputStream(new DataInputStream(new BufferedInputStream(new FileInputStream(file))));

            // release the previous data
            if (entry.getData() != null) {
                // The array handed out by the previous read of this entry goes back to the pool
                // before a new one is taken, so an entry keeps at most one pooled array.
                this.sByteArrayPool.returnBuf(entry.getData());
            }

            // The file holds only the body bytes written by put, so its length is the data length.
            byte[] data = this.readStreamFully(cis, (int) file.length());

            return entry.toNetworkResponse(data);
        } catch (IOException ioe) {
            // unable to read image from file
            VolleyLog.d("%s: %s", file.getAbsolutePath(), ioe.toString());

            // An unreadable file is dropped from disk and from the index, so later lookups miss
            // instead of failing again.
            this.remove(fileName);
            return null;
        } finally {
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException ioe) {
                    return null;
                }
            }
        }
    }

    /**
     * Initializes the DiskBasedCache by scanning for all files currently in the specified root directory.
     */
    @Override
    public synchronized void initialize() {

        long start = System.currentTimeMillis();

        // if there is no directory here, make one
        if (!this.rootDirectory.exists()) {

            // Create the cache dir.
            if (!this.rootDirectory.mkdirs()) {
                // could not make the root directory
                VolleyLog.e("Unable to create cache dir %s", this.rootDirectory.getAbsolutePath());
            }

            // nothing to scan in a directory that did not exist
            return;
        }

        // list() returns null when the directory cannot be read; nothing is indexed then.
        String[] files = this.rootDirectory.list();
        if (files == null) {
            return;
        }

        AppLog.debug("NoHeaderBufferedDiskBasedCache", "initialize files.length:" + files.length);

        // go through all the files in the directory
        for (String filename : files) {

            if (filename != null) {
                // Rebuilt entries have no real size or headers (see CacheEntry(String)), so after
                // start-up currentSize counts files as 1000 bytes each. With the 50 MB default
                // (52,428,800 bytes), about 52,428 files fit before pruning starts.
                CacheEntry entry = new CacheEntry(filename);
                this.putEntry(entry.key, entry);
            }
        }

        AppLog.debug("NoHeaderBufferedDiskBasedCache", "initialize taken:" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * Puts the entry with the specified key into the cache.
     */
    @Override
    public synchronized void put(String key, Cache.Entry entry) {

        // Space is made before writing, using the size of the new body.
        this.pruneIfNeeded(entry.data.length);

        File file = this.getFileForKey(key);

        DataOutputStream stream = null;
        try {
            stream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            CacheEntry e = new CacheEntry(key, entry);
            // Only the body goes to disk. Etag, ttl and headers live only in the in-memory
            // CacheEntry and do not survive a restart.
            stream.write(entry.data); // write file content alone

            // release the data to the pool
            this.sByteArrayPool.returnBuf(entry.data);

            stream.close();
            // The index changes only after the file is written and closed. On IOException the
            // partial file is deleted and the index keeps its previous entry, if any.
            putEntry(key, e);

        } catch (IOException e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    // ignored, the file is deleted below
                }
            }
            if (!file.delete()) {
                VolleyLog.d("Could not clean up file %s", file.getAbsolutePath());
            }

        }
    }

    /**
     * Removes the specified key from the cache if it exists.
     */
    public synchronized void remove(String key) {
        // The index entry is removed even when the file could not be deleted.
        boolean deleted = this.getFileForKey(key).delete();
        this.removeEntry(key);


        if (!deleted) {
            VolleyLog.d("Could not delete cache entry for key=%s, filename=%s", key, this.getFilenameForKey(key));
        }
    }

    /**
     * Marks the entry for a refresh; with fullExpire it is also expired outright.
     */
    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        CacheEntry entry = this.entries.get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
        }
    }

    /**
     * Deletes every cached file and empties the index.
     */
    @Override
    public synchronized void clear() {
        File[] files = this.rootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        this.entries.clear();
        this.currentSize = 0;
    }

    /**
     * Creates a pseudo-unique filename for the specified cache key.
     * @param key The key to generate a file name for.
     * @return A pseudo-unique filename.
     */
    private String getFilenameForKey(String key) {
        return key.replaceAll("/", "___").replaceAll(":", "-_-");
    }

    static String getKeyFromFilename(String filename) {
        return filename.replaceAll("___", "/").replaceAll("-_-", ":");
    }

    public File getFileForKey(String key) {
        return new File(this.rootDirectory, this.getFilenameForKey(key));
    }

    /**
     * Prunes the cache to fit the amount of bytes specified.
     * @param neededSpace The amount of bytes we are trying to fit into the cache.
     */
    private void pruneIfNeeded(int neededSpace) {

        // Strict comparison: reaching exactly maxSize already triggers pruning.
        if (this.currentSize + neededSpace < this.maxSize) {
            return;
        }

        if (VolleyLog.DEBUG_ENABLED) {
            VolleyLog.v("Pruning old cache entries.");
        }

        long before = this.currentSize;
        int prunedFiles = 0;
        long startTime = SystemClock.elapsedRealtime();

        // Because of access order, the least recently used entries are visited first.
        Iterator<Map.Entry<String, CacheEntry>> iterator = this.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheEntry> entry = iterator.next();
            CacheEntry e = entry.getValue();

            if (this.getFileForKey(e.key).delete()) {
                // Only a successful delete lowers currentSize. The index entry is dropped either
                // way.
                this.currentSize -= e.size;

                VolleyLog.d("Delete cache entry for key=%s, filename=%s", e.key, this.getFilenameForKey(e.key));
            } else {
                VolleyLog.d("Could not delete cache entry for key=%s, filename=%s", e.key, this.getFilenameForKey(e.key));
            }

            iterator.remove();

            prunedFiles++;

            // Stops at 90% of the limit. Example: max 52,428,800 and neededSpace 1,048,576 means
            // deleting until currentSize < 47,185,920 - 1,048,576 = 46,137,344.
            if (this.currentSize + neededSpace < this.maxSize * 0.9f) {
                break;
            }
        }

        if (VolleyLog.DEBUG_ENABLED) {
            VolleyLog.v("pruned %d files, %d bytes, %d ms", prunedFiles, this.currentSize - before, SystemClock.elapsedRealtime() - startTime);
        }
    }

    /**
     * Puts the entry with the specified key into the cache.
     * @param key The key to identify the entry by.
     * @param entry The entry to cache.
     */
    private void putEntry(String key, CacheEntry entry) {

        // On replacement only the size difference is added, so re-putting a key is not counted
        // twice.
        if (!this.entries.containsKey(key)) {
            this.currentSize += entry.size;
        } else {
            CacheEntry oldEntry = this.entries.get(key);
            this.currentSize += (entry.size - oldEntry.size);
        }

        this.entries.put(key, entry);
    }

    /**
     * Removes the entry identified by 'key' from the cache.
     */
    private void removeEntry(String key) {
        CacheEntry entry = this.entries.get(key);
        if (entry != null) {
            this.currentSize -= entry.size;

            // release the byte array back into the pool
            this.sByteArrayPool.returnBuf(entry.getData());

            this.entries.remove(key);
        }
    }

    /**
     * Reads the contents of an InputStream into a byte[].
     */
    private static byte[] readStreamFully(InputStream in, int length) throws IOException {
        // acquire byte array from the pool
        byte[] bytes = sByteArrayPool.getBuf(length);

        int count, pos = 0;
        // read() may return fewer bytes than asked, so the loop continues until length bytes
        // arrive or the stream ends.
        while ((pos < length) && ((count = in.read(bytes, pos, (length - pos))) != -1)) {
            pos += count;
        }
        // A file shorter than its recorded length is an error; get() then removes the entry.
        if (pos != length) {
            throw new IOException("Expected " + length + " bytes, read " + pos + " bytes");
        }
        if (bytes.length != length) {
            byte[] exact = Arrays.copyOf(bytes, length);
            sByteArrayPool.returnBuf(bytes);
            return exact;
        }

        return bytes;
    }

    /** Default maximum disk usage in bytes. */
    private static final int DEFAULT_DISK_USAGE_BYTES = 50 * 1024 * 1024;

}
