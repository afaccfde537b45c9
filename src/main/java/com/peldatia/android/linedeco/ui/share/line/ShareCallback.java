/*
 * Activity-side callback for a share, reporting a result, an error, completion, or a friend map
 * keyed by string.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

import java.util.LinkedHashMap;

import jp.elvivan.android.sdk.f.j;

public interface ShareCallback<T> {
    void onResult(T result);
    void onShareError(ErrorType errorType);
    void onComplete();
    void onFriendsResult(LinkedHashMap<String, j> friends);
}
