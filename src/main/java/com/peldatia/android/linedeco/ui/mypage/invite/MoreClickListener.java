/*
 * Handles a tap on the action bar point button. It opens MoreDetailActivity on the MY_POINTS menu,
 * passed under the moreDetailType extra, then logs the invite point button event with
 * FlurryTracker.
 */
package com.peldatia.android.linedeco.ui.mypage.invite;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

class MoreClickListener implements View.OnClickListener {
    final InviteFriendsFragment fragment;
    public MoreClickListener(InviteFriendsFragment inviteFriendsFragment) {
        this.fragment = inviteFriendsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MoreDetailActivity.class);
        intent.putExtra("moreDetailType", MenuType.MY_POINTS);
        fragment.startActivity(intent);
        FlurryTracker.logTypedEvent(EventCode.EVENT_INVITE_POINT_BTN);
    }
}
