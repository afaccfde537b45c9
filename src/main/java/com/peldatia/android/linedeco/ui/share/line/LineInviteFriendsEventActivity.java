/*
 * Runs the LINE invite-friends share for an invite event and reports progress on its missions. The
 * event is read from "baseEvent", its sequence picks the share target, and a LineShareFragment
 * does the sharing. onResult broadcasts the new invite count and posts an EventInviteRunnable on
 * the UI thread. showMissionToast compares the counts before and after against three mission
 * thresholds to choose the header, bonus flag, remaining count and reward.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.InviteMission;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.share.line.LineShareTarget;
import com.peldatia.android.linedeco.ui.broadcast.InviteFriendReceiver;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 친구 초대 이벤트 라인공유 처리용 Activity
 */
public class LineInviteFriendsEventActivity extends BaseLineShareActivity implements ShareCallback {

    /**
     * Read on creation and saved on recreation only when not null; showMissionToast takes its
     * missions from here.
     */
    BaseEvent event;

    @Override
    public void onResult(Object param) {
        // The result must be a BaseEvent or the cast throws.
        updateInviteCount((BaseEvent) param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(LineInviteFriendsEventActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        event = readEvent(savedInstanceState);

        setContentView(R.layout.activity_line_share);
        showInviteShareDialog(event);
    }

    private void showInviteShareDialog(BaseEvent inviteEvent) {
        // A sequence of 0 or below selects NO_EVENT_INVITE_FRIENDS; the target's name doubles as
        // the fragment tag.
        LineShareTarget target = (inviteEvent.getEventSeq() <= 0) ? LineShareTarget.NO_EVENT_INVITE_FRIENDS : LineShareTarget.EVENT_INVITE_FRIENDS;
        replaceFragment(LineShareFragment.newInstance(this, inviteEvent, target), target.name());
    }

    @SuppressWarnings("unchecked")
    private BaseEvent readEvent(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle(savedInstanceState);
        return (BaseEvent) bundle.getSerializable("baseEvent");
    }

    /**
     * Builds the launch extras under the key that readEvent reads.
     */
    public static Bundle createArguments(BaseEvent baseEvent) {
        Bundle args = new Bundle();

        args.putSerializable("baseEvent", baseEvent);

        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (event != null) {
            outState.putSerializable("baseEvent", event);
        }
    }

    /**
     * 초대한 친구 수를 업데이트 한다.
     */
    public void updateInviteCount(BaseEvent inviteEvent) {
        // A null event counts as 0 invites for the broadcast and is still handed to the runnable.
        int currentCount = inviteEvent == null ? 0 : inviteEvent.getCurrentInviteCount();
        InviteFriendReceiver.sendInviteFriendCount(this, currentCount);

        runOnUiThread(new EventInviteRunnable(this, inviteEvent));
    }

    /**
     * 초대 전후의 친구 수를 미션 구간과 비교해 보여줄 메세지를 고른다.
     */
    void showMissionToast(int prevInviteCount, final BaseEvent event) {

        // Missions come from the event this activity was opened with, not from the argument, and
        // are skipped when that event's sequence is 0 or below.
        List<InviteMission> missions = (this.event.getEventSeq() <= 0) ? null : this.event.getMissions();

        InviteMissionMessage inviteMessage;

        // Any case other than an event with exactly three missions falls back to the default
        // message.
        if (event == null || missions == null || missions.size() != 3) {
            inviteMessage = new InviteMissionMessage(this);
        } else {
            final int currentCount = event.getCurrentInviteCount();
            final int firstFriendCount = missions.get(0).getFriendCount();
            final int secondFriendCount = missions.get(1).getFriendCount();
            final int thirdFriendCount = missions.get(2).getFriendCount();

            final int firstReward = missions.get(0).getReward();
            final int secondReward = missions.get(1).getReward();
            final int thirdReward = missions.get(2).getReward();

            // Example with thresholds 3, 5 and 10: a count of 2 is short of the first tier, so
            // there is no bonus, 1 friend remains and the first reward shows.
            if (currentCount < firstFriendCount) {
                inviteMessage = new InviteMissionMessage(
                        this, R.string.android_toast_no_event_mission_invited_header, false, true, firstFriendCount - currentCount,
                        firstReward);
            } else if (currentCount < secondFriendCount) {
                // Crossing the first threshold in this invite earns the bonus header: prev 2 and
                // current 4 give the bonus, 1 remaining and the second reward, while prev 4 and
                // current 4 give the plain header.
                if (prevInviteCount < firstFriendCount) {
                    inviteMessage = new InviteMissionMessage(
                            this, R.string.android_toast_event_bonus_points_header, true, true, secondFriendCount - currentCount,
                            secondReward);
                } else {
                    inviteMessage = new InviteMissionMessage(
                            this, R.string.android_toast_no_event_mission_invited_header, false, true, secondFriendCount - currentCount,
                            secondReward);
                }
            } else if (currentCount < thirdFriendCount) {
                // The same check one tier up: prev 4 and current 7 cross the second threshold, so
                // the bonus header shows 3 remaining and the third reward.
                if (prevInviteCount < secondFriendCount) {
                    inviteMessage = new InviteMissionMessage(
                            this, R.string.android_toast_event_bonus_points_header, true, true, thirdFriendCount - currentCount,
                            thirdReward);
                } else {
                    inviteMessage = new InviteMissionMessage(
                            this, R.string.android_toast_no_event_mission_invited_header, false, true, thirdFriendCount - currentCount,
                            thirdReward);
                }
                // complete
            } else {
                // All tiers are done. Only the invite that reaches the third threshold shows the
                // bonus, with no next mission and zero counts; later invites get the default
                // message.
                if (prevInviteCount < thirdFriendCount && thirdFriendCount <= currentCount) {
                    inviteMessage = new InviteMissionMessage(
                            this, R.string.android_toast_event_bonus_points_header, true, false, 0, 0);
                } else {
                    inviteMessage = new InviteMissionMessage(this);
                }
            }
        }

        showInviteMessage(inviteMessage);
    }

    private void showInviteMessage(InviteMissionMessage inviteMessage) {
        // The remaining count and the reward fill the message format, and the header comes from
        // the chosen string resource.
        String message = getString(R.string.android_event_invite_more_friends_message, inviteMessage.getRemainingCount(), inviteMessage.getReward());
        showDelayedMessage(getString(inviteMessage.getHeaderResId()), inviteMessage.isBonusEarned(), inviteMessage.hasNextMission(), message);
    }

    @Override
    public void onFriendsResult(LinkedHashMap result) {
    }

    @Override
    public void onComplete() {
        // Reauthorization here goes through the retrying SessionManager path with a
        // ReauthorizeEventCallback.
        SessionManager.handleErrorWithRetry(ErrorType.REAUTHORIZE, this, new ReauthorizeEventCallback(this));
    }

    @Override
    public void onShareError(ErrorType errorType) {
        // Only the send link error shows a dialog; the rest go to onError.
        switch (errorType) {
            case LINE_API_GETFRIENDS_ERROR:
                onError(errorType);
                break;
            case LINE_API_POST_SENDLINK_ERROR:
                showErrorDialog(errorType, null);
                break;
            default:
                onError(errorType);
                break;
        }
    }
}
