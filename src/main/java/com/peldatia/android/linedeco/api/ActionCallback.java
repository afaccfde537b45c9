/*
 * Callback for an operation that either succeeds or fails.
 */
package com.peldatia.android.linedeco.api;

public interface ActionCallback {
    public void onSuccess();

    public void onFailure();
}
