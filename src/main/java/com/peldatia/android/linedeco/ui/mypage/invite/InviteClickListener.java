package com.peldatia.android.linedeco.ui.mypage.invite;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.ui.share.line.LineInviteFriendsEventActivity;

/**
 * Opens the invite activity with the fragment's current event. Before a result arrives, and after
 * an empty one, this is an empty BaseEvent.
 */
class InviteClickListener implements View.OnClickListener {
    final InviteFriendsFragment fragment;

    public InviteClickListener(InviteFriendsFragment inviteFriendsFragment) {
        this.fragment = inviteFriendsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LineInviteFriendsEventActivity.class);
        intent.putExtras(LineInviteFriendsEventActivity.createArguments(fragment.event));
        fragment.startActivity(intent);
    }
}
