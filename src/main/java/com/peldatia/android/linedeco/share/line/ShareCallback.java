/*
 * Receives the outcome of an SDK request: a result, a mapped error, or a cancel.
 */
package com.peldatia.android.linedeco.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

public interface ShareCallback<T> {

    void onSuccess(T result);

    void onError(ErrorType type);

    void onCancel();
}
