// Stand-in for the LINE SDK's login future (obfuscated b): a(d) adds a listener, d() the status,
// g() the access token, h() the error. Listeners are told on the main thread.
package jp.elvivan.android.sdk.e;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.elvivan.android.sdk.FutureStatus;
import jp.elvivan.android.sdk.f.a_2;

public class b_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d> listeners = new ArrayList<d>();
    private FutureStatus status = FutureStatus.PROCESSING;
    private a_2 accessToken;
    private Throwable error;

    /**
     * Ends the login; the listeners added so far, and any added later, are told.
     */
    protected void complete(FutureStatus status, a_2 accessToken, Throwable error) {
        this.status = status;
        this.accessToken = accessToken;
        this.error = error;
        for (d listener : new ArrayList<d>(listeners)) {
            post(listener);
        }
        listeners.clear();
    }

    public void a(d listener) {
        if (status == FutureStatus.PROCESSING) {
            listeners.add(listener);
        } else {
            post(listener);
        }
    }

    private void post(final d listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(b_2.this);
            }
        });
    }

    public FutureStatus d() {
        return status;
    }

    public a_2 g() {
        return accessToken;
    }

    public Throwable h() {
        return error;
    }
}
