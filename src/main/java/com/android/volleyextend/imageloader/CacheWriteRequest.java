package com.android.volleyextend.imageloader;

import android.text.TextUtils;

import com.android.b.p;
import com.android.b.r;
import com.android.b.t;
import com.android.b.w;
import com.android.b.x;
import com.android.b.y;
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
 * A request that writes the response body at a given URL to a file and
 * calls back with whether the file was written.
 */
public class CacheWriteRequest extends r<Boolean> {
    private static final String TAG = CacheWriteRequest.class.getSimpleName();
    /**
     * Lock to guarantee that only one response is handled at a time.
     */
    private static final Object LOCK = new Object();
    private final y<Boolean> listener;
    private String filePath = "";
    private String url = "";
    private final x errorListener;

    public CacheWriteRequest(String url, String filePath, y<Boolean> listener, x errorListener) {
        super(0, url, errorListener);

        a(new DefaultRetryPolicy(15000, 2, 2f));
        this.listener = listener;
        this.filePath = filePath;
        this.errorListener = errorListener;
        this.url = url;
        a(false);
    }

    @Override
    public t s() {
        return t.HIGH;
    }

    @Override
    protected w<Boolean> a(com.android.b.n response) {
        // Serialize all writes on a global lock.
        synchronized (LOCK) {
            w<Boolean> result;
            try {
                result = writeToFile(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.b.length, d());
                result = w.a(new p(e));
            }
            return result;
        }
    }

    @Override
    public void cancel() {
        if (!h()) {
            super.cancel();
            AppLog.debug(TAG, "call cancel");
        } else {
            AppLog.debug(TAG, "alreay canceled");
        }
    }

    @Override
    public boolean h() {
        return super.h();
    }

    private w<Boolean> writeToFile(com.android.b.n response) {
        boolean isFileCreated = false;
        // When the path is null or empty, no write is attempted.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // FileOutputStream truncates any existing file at this path.
                FileOutputStream fileOutputStream = new FileOutputStream(filePath);

                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                DataOutputStream dataOutputStream = new DataOutputStream(bufferedOutputStream);

                dataOutputStream.write(response.b, 0, response.b.length);
                dataOutputStream.flush();

                dataOutputStream.close();
                bufferedOutputStream.close();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

                // A path that cannot be opened is reported as a TimeoutError, unlike other I/O
                // failures.
                return w.a(new TimeoutError());
            } catch (IOException e) {
                e.printStackTrace();

                return w.a(new p(e));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();

                return w.a(new p(e));
            }
        }

        // Success requires the file to exist with a nonzero length, so an empty response body is
        // reported as an error even after the write.
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists() && new File(filePath).length() != 0) {
                isFileCreated = true;
            }
        }

        if (isFileCreated) {
            return w.a(true, com.android.b.a.j.a(response));
        } else {
            return w.a(new p(response));
        }
    }

    @Override
    protected void a(Boolean response) {
        listener.a(response);
    }
}
