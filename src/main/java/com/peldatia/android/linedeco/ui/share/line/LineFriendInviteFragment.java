/*
 * Friend picker for event invitations, built on LineShareFragment with a BaseEvent payload.
 * sendEventInvite fetches which friends have already joined or been invited, FriendStatusCallback
 * fills the two sets, and the base class reads them back as disabled and preselected mids.
 * getShareRequest supplies EventInviteAction, which ends in sendInvite. There a loading dialog is
 * shown, the message goes to the selected mids, and SendLinkCallback dismisses the dialog and
 * reports the result.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 프렌드 초대하기의 친구 목록
 */
public class LineFriendInviteFragment extends LineShareFragment<BaseEvent> {

    /**
     * Mids that have already joined. getDisabledMids returns this same set, so later additions are
     * visible to the caller.
     */
    Set<String> joinedFriends = new HashSet<String>();
    /**
     * Mids that have already been invited. getPreselectedMids returns this live set.
     */
    Set<String> invitedFriends = new HashSet<String>();
    private LoadingDialog loadingDialog;

    private ShareRequest<BaseEvent> inviteAction = new EventInviteAction(this);

    @Override
    public ShareRequest<BaseEvent> getShareRequest() {
        return inviteAction;
    }

    @Override
    protected void updateShareButton(View positiveButton, View negativeButton, Set<String> selectedMids, Set<String> mAlSelectedMids) {
        // The label shows the selection count: with three selected, the button text is followed by
        // " (3)". With none selected, the bare label is shown and the button is disabled.
        int size = selectedMids.size();
        if (positiveButton != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(getShareButtonTextRes()));
            if (size > 0) {
                sb.append(" (").append(size).append(")");
            }
            ((FontTextView) positiveButton).setText(sb);
        }
        if (positiveButton != null) {
            positiveButton.setEnabled(size > 0);
        }
    }

    void sendInvite(BaseEvent baseEvent, BaseMessageContent messageContent, ShareCallback<BaseEvent> callback) {
        // Copies the selection at send time, so later checks in the list do not change this
        // request.
        ArrayList<String> selectedMids = new ArrayList<String>(getSelectedMids());

        loadingDialog = new LoadingDialog(getActivity(), "");
        loadingDialog.setCancelable(true);
        // The dialog is shown only while the activity is alive, so no window is opened on a
        // finishing activity.
        if (loadingDialog != null && !loadingDialog.isShowing() && ActivityHelper.isActivityAlive(getActivity())) {
            loadingDialog.show();
        }
        ApiManager.sendMessage(selectedMids, 2, messageContent, new SendLinkCallback(this, callback, baseEvent));
    }

    /**
     * Null-safe, so SendLinkCallback can call it in any state.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.string.android_lineshare_friends_list_action_bar_title;
    }

    @Override
    protected void sendEventInvite(BaseEvent message, List<String> mids, ShareResultListener listener) {
        // A null event is sent as sequence 0. The callback keeps the event and the mids so that
        // FriendsErrorHandler can repeat this same call.
        ApiManager.fetchLineFriendStatus(message == null ? 0 : message.getEventSeq(), mids, new FriendStatusCallback(this, listener, message, mids));
    }

    @Override
    protected int getShareButtonTextRes() {
        return R.string.android_lineshare_friends_list_invite_button;
    }

    @Override
    protected Set<String> getPreselectedMids(BaseEvent baseEvent) {
        return invitedFriends;
    }

    @Override
    protected Set<String> getDisabledMids(BaseEvent baseEvent) {
        return joinedFriends;
    }
}
