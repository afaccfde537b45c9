/*
 * Retry tap on the event error view. It clears loading first, because loadEvent does nothing while
 * the flag is set, then fetches the event again.
 */
package com.peldatia.android.linedeco.ui.mypage.invite;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    private final InviteFriendsFragment fragment;

    public RetryClickListener(InviteFriendsFragment inviteFriendsFragment) {
        this.fragment = inviteFriendsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loading = false;
        fragment.loadEvent();
    }
}
