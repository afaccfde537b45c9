/*
 * Applies a fetched invite event to InviteFriendsFragment. The result is always stored in
 * fragment.event. If the fragment is still valid, a missing or inactive event switches to the
 * no-event layout. Otherwise the content state is shown, the missions are bound, and the
 * description and status views are filled from the event. A REAUTHORIZE error goes to
 * SessionManager with InviteErrorCallback; any other error shows the error state and clears
 * loading.
 */
package com.peldatia.android.linedeco.ui.mypage.invite;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.date.Datetime;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.customview.EventMissionStatusView;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.EventCellUtil;
import com.peldatia.android.linedeco.util.FragmentUtils;

class InviteEventCallback implements ResultCallback<BaseEvent> {

    final InviteFriendsFragment fragment;

    InviteEventCallback(InviteFriendsFragment inviteFriendsFragment) {
        fragment = inviteFriendsFragment;
    }

    @Override
    public void onResult(BaseEvent event) {
        // Stored before the validity check, so the invite button passes the latest result (an
        // empty event when there is none).
        fragment.event = event == null ? new BaseEvent() : event;
        // Views are touched only while the fragment is attached and valid; otherwise only the
        // stored event changes.
        if (FragmentUtils.isFragmentValid(fragment.getActivity(), fragment)) {

            // showNoEvent creates a new stateManager aimed at the no-event layout and clears
            // loading.
            if (event == null || !EventCellUtil.isEventActive(event)) {
                fragment.showNoEvent();
                return;
            }

            fragment.stateManager.setState(EmptyViewState.CONTENT);
            fragment.loading = false;

            fragment.descriptionView = (FontTextView) fragment.getView().findViewById(R.id.event_description);

            // Reads the dates from fragment.event, which is the same non-null event at this point.
            Datetime startDate = new Datetime(fragment.event.getEventStartDatetime());
            Datetime endDate = new Datetime(fragment.event.getEventEndDatetime());

            // 이벤트 정보 가져와서 미션 정보 세팅
            fragment.bindMissions();

            // The format arguments are, in order: total invite count, total reward, and the start
            // and end dates without the year.
            fragment.descriptionView.setText(fragment.getActivity().getString(R.string.android_event_invite_mission_description,
                    fragment.event.getTotalInviteCount(),
                    fragment.event.getTotalReward(),
                    startDate.getViewSimpleStringDateWithoutYear(),
                    endDate.getViewSimpleStringDateWithoutYear()));

            // bindMissions has run above, so inviteCount1 to 3 hold the mission targets. If the
            // event does not have exactly three missions, they keep their earlier values, which
            // are 0 at first.
            fragment.statusView = (EventMissionStatusView) fragment.getView().findViewById(R.id.event_invited_status);
            fragment.statusView.setMissionFriendCount(new int[]{fragment.inviteCount1, fragment.inviteCount2, fragment.inviteCount3});
            fragment.statusView.setTotalInviteCount(fragment.event.getTotalInviteCount());
            fragment.statusView.setCurrentInviteCount(fragment.event.getCurrentInviteCount());
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Only REAUTHORIZE goes to reauthorization; InviteErrorCallback then clears loading and
        // retries or leaves the screen.
        if (ErrorType.REAUTHORIZE != errorType) {
            fragment.stateManager.setErrorState(EmptyViewState.ERROR, errorType);
            fragment.loading = false;
        } else {
            SessionManager.handleError(errorType, fragment.getActivity(), new InviteErrorCallback(this));
        }
    }
}
