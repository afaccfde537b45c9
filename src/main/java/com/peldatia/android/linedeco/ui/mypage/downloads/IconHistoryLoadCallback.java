/*
 * Result of the check made before each history page request. Any result, true or false, moves on
 * to requestPage for the current page, while an error is handed to the fragment's showError.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

class IconHistoryLoadCallback implements ResultCallback<Boolean> {

    final IconUseHistoryFragment fragment;

    IconHistoryLoadCallback(IconUseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorType errorType) {
        fragment.showError(errorType);
    }

    @Override
    public void onResult(Boolean result) {
        fragment.requestPage();
    }
}
