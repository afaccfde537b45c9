/*
 * Handles the result of the invite send started in LineFriendInviteFragment.sendInvite. Both paths
 * dismiss the loading dialog first. Success hands the share callback the event kept from the
 * request. Any failure is reported as LINE_API_POST_SENDLINK_ERROR, whatever the original error
 * type was.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;

class SendLinkCallback implements ResultCallback<Dummy> {
    final LineFriendInviteFragment fragment;
    final ShareCallback<BaseEvent> callback;
    final BaseEvent event;

    SendLinkCallback(LineFriendInviteFragment fragment, ShareCallback<BaseEvent> callback, BaseEvent baseEvent) {
        this.fragment = fragment;
        this.callback = callback;
        this.event = baseEvent;
    }

    @Override
    public void onResult(Dummy dummy) {
        fragment.dismissLoadingDialog();
        callback.onResult(event);
    }

    @Override
    public void onError(ErrorType errorType) {
        fragment.dismissLoadingDialog();
        callback.onShareError(ErrorType.LINE_API_POST_SENDLINK_ERROR);
    }
}
