/*
 * Fetches a URL with GET and stores the response body at filePath, delivering true to the listener
 * once a non-empty file exists there. Volley runs parseNetworkResponse on its worker thread under
 * a class-wide lock, separate from CacheWriteRequest's, so writes from this class never overlap
 * each other; writeToFile turns write failures into error responses and a written file into
 * Response.success. The local url field backs getUrl and setUrl, and responses skip Volley's
 * cache.
 */
package com.android.volleyextend.imageloader;

import android.text.TextUtils;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volleyextend.DefaultRetryPolicy;
import com.android.volleyextend.TimeoutError;
import com.android.volleyextend.VolleyLog;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A request that downloads the image at a given URL to a file and
 * calls back with whether the file was written.
 */
public class ImageDownloadRequest extends Request<Boolean> {
    /**
     * Lock to guarantee that only one response is handled at a time.
     */
    private static final Object LOCK = new Object();

    private final Response.Listener<Boolean> listener;
    private String filePath = "";
    private String url = "";

    private final Response.ErrorListener errorListener;

    public ImageDownloadRequest(String url, String filePath, Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        super(0, url, errorListener);

        setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2f));
        this.listener = listener;
        this.filePath = filePath;
        this.errorListener = errorListener;
        this.url = url;
        // With caching off, each request goes to the network and rewrites the file rather than
        // being served from Volley's cache.
        setShouldCache(false);
    }

    /**
     * Overrides the base getUrl, so whatever setUrl stored is what this request reports, including
     * in the OOM log line.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Request.Priority getPriority() {
        // HIGH places downloads ahead of LOW-priority requests such as BitmapDecodeRequest in the
        // queue.
        return Request.Priority.HIGH;
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Serialize all writes on a global lock.
        synchronized (LOCK) {
            Response<Boolean> result;
            try {
                result = writeToFile(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                result = Response.error(new ParseError(e));
            }
            return result;
        }
    }

    @Override
    public void cancel() {
        // A repeat cancel only logs; the base cancel runs once.
        if (!isCanceled()) {
            super.cancel();
            AppLog.debug("ImageDownloader", "call cancel");
        } else {
            AppLog.debug("ImageDownloader", "alreay canceled");
        }
    }

    @Override
    public boolean isCanceled() {
        return super.isCanceled();
    }

    private Response<Boolean> writeToFile(com.android.volley.NetworkResponse response) {
        boolean isFileCreated = false;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // Any open or write failure below, including one in the close calls, lands in the
                // catches beneath, which return an error without checking the file.
                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                try {

                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                DataOutputStream dataOutputStream = new DataOutputStream(bufferedOutputStream);

                dataOutputStream.write(response.data, 0, response.data.length);
                dataOutputStream.flush();

                dataOutputStream.close();
                bufferedOutputStream.close();
                fileOutputStream.close();
                } finally {
                    fileOutputStream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();

                // An unopenable path, such as one in a missing directory, comes back as a
                // TimeoutError, not a ParseError.
                return Response.error(new TimeoutError());
            } catch (IOException e) {
                e.printStackTrace();

                return Response.error(new ParseError(e));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();

                return Response.error(new ParseError(e));
            }
        }

        // Success depends on the file left on disk: an empty body writes 0 bytes and yields a
        // ParseError, and a null filePath skips both the write and the check, also giving a
        // ParseError.
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists() && new File(filePath).length() != 0) {
                isFileCreated = true;
            }
        }

        if (isFileCreated) {
            return Response.success(true, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected void deliverResponse(Boolean response) {
        // Volley calls this only for success responses, whose value is always true.
        listener.onResponse(response);
    }
}
