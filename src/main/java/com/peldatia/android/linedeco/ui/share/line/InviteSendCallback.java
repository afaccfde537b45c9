/*
 * Handles the fetchEventsList response for EventInviteAction. On success it sends the prepared
 * message through the fragment's sendInvite, using the event returned by the server. REAUTHORIZE
 * calls onComplete on the share callback, and every other error is reported as
 * INTERNAL_SERVER_ERROR, so the original error type is not passed on.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;

class InviteSendCallback implements ResultCallback<BaseEvent> {
    final EventInviteAction action;
    final BaseMessageContent content;
    final ShareCallback<BaseEvent> callback;

    InviteSendCallback(EventInviteAction action, BaseMessageContent content, ShareCallback<BaseEvent> callback) {
        this.action = action;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void onResult(BaseEvent baseEvent) {
        action.fragment.sendInvite(baseEvent, content, callback);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (errorType == ErrorType.REAUTHORIZE) {
            callback.onComplete();
        } else {
            callback.onShareError(ErrorType.INTERNAL_SERVER_ERROR);
        }
    }
}
