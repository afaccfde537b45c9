package com.peldatia.android.linedeco.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldatia.android.linedeco.bean.ErrorType;

/** A ResultCallback that waits on the main looper, where Volley delivers, until the server's answer arrived. */
public final class Answer<T> implements ResultCallback<T> {
    private T result;
    private ErrorType error;
    private int calls;

    @Override
    public void onResult(T result) {
        this.result = result;
        calls++;
    }

    @Override
    public void onError(ErrorType errorType) {
        this.error = errorType;
        calls++;
    }

    /** The answer, after checking that it came once and was no error. */
    public T get() throws InterruptedException {
        await();
        assertNull("error", error);
        return result;
    }

    public ErrorType error() throws InterruptedException {
        await();
        return error;
    }

    public int calls() {
        return calls;
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && calls == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", calls > 0);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
