/*
 * Starts a share for data of type T and reports the outcome through the callback.
 */
package com.peldatia.android.linedeco.ui.share.line;

public interface ShareRequest<T> {
    void load(ShareCallback<T> callback);
}
