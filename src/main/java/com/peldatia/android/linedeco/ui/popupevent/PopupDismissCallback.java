/*
 * Finishes the popup activity with RESULT_OK once the dismissal request sent from onCloseClicked
 * completes.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;

class PopupDismissCallback implements ResultCallback<Dummy> {

    final PopupEventFragment fragment;

    PopupDismissCallback(PopupEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Dummy data) {
        fragment.closeWithOk();
    }

    /**
     * An error also closes with OK, so a failed request never leaves the popup stuck open.
     */
    @Override
    public void onError(ErrorType errorType) {
        fragment.closeWithOk();
    }

}
