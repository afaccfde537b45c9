/*
 * Success-or-error callback passed between the fragment's loading steps.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

public interface ShareResultListener {
    void onSuccess();
    void onError(ErrorType errorType);
}
