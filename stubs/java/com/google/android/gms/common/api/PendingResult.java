// Stand-in for Google Play services' PendingResult: the work runs on a worker thread when a
// callback is set (a(ResultCallback), answered on the main thread) or on the caller's thread in
// await().
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class PendingResult<R> {

    private final Callable<R> work;

    public PendingResult(Callable<R> work) {
        this.work = work;
    }

    public void a(final ResultCallback<R> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final R result = compute();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    public R await(long time, TimeUnit unit) {
        return compute();
    }

    private R compute() {
        try {
            return work.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
