/*
 * Builds the invite message for an event and sends it to the friends selected in
 * LineFriendInviteFragment. For the NO_EVENT_INVITE_FRIENDS target it sends at once with the
 * fragment's current event. For other targets it first calls ApiManager.fetchEventsList with the
 * event sequence and the selected mids, and InviteSendCallback then sends using the event that
 * call returns.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.share.line.LineShareTarget;

import java.util.ArrayList;

class EventInviteAction implements ShareRequest<BaseEvent> {
    final LineFriendInviteFragment fragment;

    EventInviteAction(LineFriendInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void load(ShareCallback<BaseEvent> callback) {
        BaseEvent baseEvent = fragment.getShareData();
        BaseMessageContent content = new BaseMessageContent();
        // The message embeds the fragment's share URL into the event invite string resource.
        content.setMessage(fragment.getString(R.string.android_event_invite_message, fragment.getShareUrl()));

        FlurryTracker.logTypedEvent(EventCode.EVENT_INVITE_BTN);

        if (LineShareTarget.NO_EVENT_INVITE_FRIENDS == fragment.getShareType()) {
            fragment.sendInvite(baseEvent, content, callback);
        } else {
            // Copies the selection into an ArrayList, so the request holds a list separate from
            // the fragment's live set.
            ArrayList<String> selectedMids = new ArrayList<String>(fragment.getSelectedMids());
            ApiManager.fetchEventsList(baseEvent.getEventSeq(), selectedMids, new InviteSendCallback(this, content, callback));
        }
    }
}
