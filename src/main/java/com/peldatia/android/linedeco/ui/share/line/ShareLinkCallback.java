/*
 * Result callback for the send that ShareLinkLoader starts. Both outcomes first close the
 * fragment's loading dialog. Success then passes the fragment's share data to onResult, and any
 * error is reported as LINE_API_POST_SENDLINK_ERROR.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;

class ShareLinkCallback implements ResultCallback<Dummy> {

    final ShareLinkLoader loader;
    final ShareCallback callback;

    ShareLinkCallback(ShareLinkLoader loader, ShareCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(Dummy dummy) {
        loader.fragment.dismissLoading();
        callback.onResult(loader.fragment.getShareData());
    }

    @Override
    public void onError(ErrorType errorType) {
        loader.fragment.dismissLoading();
        // The errorType received is not passed on, so callers only ever see this one code.
        callback.onShareError(ErrorType.LINE_API_POST_SENDLINK_ERROR);
    }
}
