// Stand-in for the LINE SDK's API future (obfuscated b): status b(), result c(), error d().
package jp.elvivan.android.sdk.b;

import jp.elvivan.android.sdk.FutureStatus;

public class b_2<T> {

    private FutureStatus status = FutureStatus.PROCESSING;
    private T result;
    private Throwable error;

    /**
     * Ends the call: with no error it succeeded with result, else it failed with error.
     */
    public void complete(T result, Throwable error) {
        this.result = result;
        this.error = error;
        this.status = error == null ? FutureStatus.SUCCESS : FutureStatus.FAILED;
    }

    public FutureStatus b() {
        return status;
    }

    public T c() {
        return result;
    }

    public Throwable d() {
        return error;
    }

    @Override
    public String toString() {
        return "ApiFuture[" + status + (error != null ? ", " + error.getMessage() : "") + "]";
    }
}
