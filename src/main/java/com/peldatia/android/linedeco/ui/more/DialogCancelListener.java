/*
 * Dialog button handler that cancels the given DataUploadManager request, whichever button index
 * is passed in.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.DataUploadManager;

/**
 * 다이얼로그 취소처리 이벤트
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;
    final DataUploadManager request;

    DialogCancelListener(final MoreFragment owner, final DataUploadManager request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request may be null, and pressing the button then does nothing here.
        if (request != null) {
            request.cancel();
        }
    }
}
