package com.android.volleyextend.cache;

import com.android.volley.Cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Index record for one cache file. The body lives on disk; data only remembers the last array
 * handed out so it can go back to the pool.
 */
class CacheEntry {

    /** byte array needed to be released **/
    private byte[] data;

    /** The key of this cache entry, the filename **/
    public String key;

    /** Size of the cached data **/
    public long size;

    /** The server time stamp **/
    public long serverDate;

    /** The expire time of this cache entry **/
    public long ttl;

    /** The soft expire time of this cache entry **/
    public long softTtl;

    /** Etag hash info **/
    public String etag;

    /** Response headers **/
    public Map<String, String> responseHeaders;

    public CacheEntry(String filename, long size) {

        this.key = DiskBasedCache.getKeyFromFilename(filename);
        this.serverDate = System.currentTimeMillis();
        this.size = size;
        // Expires 24 hours after construction: 1000*60*60*24 = 86,400,000 ms. softTtl stays 0.
        this.ttl = System.currentTimeMillis() + (1000 * 60 * 60 * 24);

        HashMap<String, String> headers = new HashMap<String, String>();
        // Fixed header values, not read from the file.
        headers.put("Age", "128235");
        headers.put("Date", "Thu, 20 Feb 2014 01:52:38 GMT");
        headers.put("Content-Length", "" + size);
        headers.put("Content-Type", "image/png");
        this.responseHeaders = headers;
    }

    public CacheEntry(String filename) {
        // An entry built from a filename alone counts as 1000 bytes, whatever the file's real
        // length.
        this(filename, 1000);

    }

    /** Creates an entry from a cache entry holding downloaded data **/
    public CacheEntry(String key, Cache.Entry entry) {

        this.key = key;
        this.size = entry.data.length;
        this.etag = entry.etag;
        this.serverDate = entry.serverDate;
        this.ttl = entry.ttl;
        this.softTtl = entry.softTtl;
        this.responseHeaders = entry.responseHeaders;
    }

    /**
     * Creates a cache entry holding the given file content and the fields of this entry.
     */
    public Cache.Entry toNetworkResponse(byte[] fileContent) {

        Cache.Entry entry = new Cache.Entry();
        entry.data = fileContent;
        // Kept so the next read or the removal of this entry can return this array to the pool.
        this.data = fileContent;

        // set the rest of the fields
        entry.etag = this.etag;
        entry.serverDate = this.serverDate;
        entry.ttl = this.ttl;
        entry.softTtl = this.softTtl;
        entry.responseHeaders = this.responseHeaders;

        return entry;
    }

    public byte[] getData() {
        return this.data;
    }

}
