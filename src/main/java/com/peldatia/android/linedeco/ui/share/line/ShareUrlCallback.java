/*
 * Stores result.c from the profile fetch as the fragment's shareUrl and then tells the listener;
 * errors pass straight through.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

import jp.elvivan.android.sdk.f.h;

class ShareUrlCallback implements com.peldatia.android.linedeco.share.line.ShareCallback<h> {

    final LineShareFragment owner;
    final ShareResultListener listener;

    ShareUrlCallback(LineShareFragment owner, ShareResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(h result) {
        owner.shareUrl = result.c;
        listener.onSuccess();
    }

    @Override
    public void onError(ErrorType errorType) {
        listener.onError(errorType);
    }

    /**
     * Cancellation reaches no listener, so the friend fetch that follows this step never starts.
     */
    @Override
    public void onCancel() {
        // nothing.
    }
}
