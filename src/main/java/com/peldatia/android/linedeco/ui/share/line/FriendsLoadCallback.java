/*
 * Receives the friend fetch result, sorts it with FriendComparator and stores it on the fragment.
 * It then recomputes the disabled and preselected keys from the share data. Event share data goes
 * to sendEventInvite together with the listener, while other share data signals success at once.
 * Errors go straight to the listener, and cancellation is reported as LINE_API_GETFRIENDS_ERROR.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.share.line.FriendComparator;
import com.peldatia.android.linedeco.share.line.LineShareTarget;

import java.util.Collections;
import java.util.List;

import jp.elvivan.android.sdk.f.j;

class FriendsLoadCallback implements com.peldatia.android.linedeco.share.line.ShareCallback<List<j>> {

    final LineShareFragment owner;
    final ShareResultListener listener;

    FriendsLoadCallback(LineShareFragment owner, ShareResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<j> result) {
        // Sorts the passed list in place, and that same list then becomes owner.friends.
        Collections.sort(result, new FriendComparator());
        owner.friends = result;

        owner.disabledMids = owner.getDisabledMids(owner.getShareData());

        // event share data sends the event invitation first; the listener is passed on to it.
        if (owner.getShareData() instanceof BaseEvent) {
            owner.sendEventInvite((BaseEvent) owner.getShareData(), owner.getFriendNames(), listener);
        } else {
            listener.onSuccess();
        }

        // For NO_EVENT_INVITE_FRIENDS, the set read in onCreateView stays in place. The set is
        // reassigned only after the listener call, so anything the listener does synchronously
        // still sees the previous set.
        if (LineShareTarget.NO_EVENT_INVITE_FRIENDS != owner.getShareType()) {
            owner.preselectedMids = owner.getPreselectedMids(owner.getShareData());
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        listener.onError(errorType);
    }

    @Override
    public void onCancel() {
        listener.onError(ErrorType.LINE_API_GETFRIENDS_ERROR);
    }
}
