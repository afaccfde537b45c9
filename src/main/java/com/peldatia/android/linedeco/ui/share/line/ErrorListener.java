/*
 * Callback that receives a single ErrorType when an operation fails.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

public interface ErrorListener {
    void onError(ErrorType errorType);
}
