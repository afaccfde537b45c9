/*
 * Shows the friend-invite event screen. onViewCreated picks the event-detail or the no-event
 * layout from the stored event sequence and creates stateManager for that layout.
 * onActivityCreated then calls loadEvent, which fetches the event with InviteEventCallback when a
 * sequence is stored. The package's listener classes read and write the package-private fields:
 * stateManager, loading, event, statusView and the invite counts. Loading blocks a second fetch
 * and is cleared by the callbacks, a retry and onDestroyView. An invite-count broadcast,
 * registered while attached, updates the status view and the mission marks in place.
 */
package com.peldatia.android.linedeco.ui.mypage.invite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.InviteMission;
import com.peldatia.android.linedeco.ui.broadcast.InviteFriendCallback;
import com.peldatia.android.linedeco.ui.broadcast.InviteFriendReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.customview.EventMissionStatusView;
import com.peldatia.android.linedeco.ui.customview.EventMissionView;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

import java.util.List;

public class InviteFriendsFragment extends Fragment {

    private List<InviteMission> missions;
    private EventMissionView mission1View;
    private EventMissionView mission2View;
    private EventMissionView mission3View;
    EventMissionStatusView statusView;

    /**
     * Friend counts required by the three missions, filled in bindMissions and 0 until then.
     * updateMissionProgress compares the current invite count against them.
     */
    int inviteCount1;
    int inviteCount2;
    int inviteCount3;

    public boolean enabled = false;

    EmptyViewController stateManager;

    /**
     * Starts as an empty BaseEvent, so the invite button can pass an event before any fetch result
     * arrives.
     */
    BaseEvent event = new BaseEvent();

    FontTextView descriptionView;
    boolean loading = false;

    /**
     * Shared by the invite buttons of both layouts.
     */
    View.OnClickListener inviteClickListener = new InviteClickListener(this);

    /**
     * Registered with the broadcast receiver in onAttach, so it is created at construction, before
     * attach.
     */
    InviteFriendCallback receiverCallback = new InviteReceiverListener(this);

    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerReceiver();
    }

    @Override
    public void onDetach() {
        unregisterReceiver();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A stored sequence greater than zero means an event is configured. Both branches create
        // stateManager, which loadEvent in onActivityCreated needs.
        if (PreferenceHelper.getInviteMissionEventSeq() > 0) {
            showEventDetail();
        } else {
            showNoEvent();
        }

        if (getActivity() instanceof BaseActionBarActivity) {
            BaseActionBarActivity actionBarActivity = (BaseActionBarActivity) getActivity();
            actionBarActivity.setTitleWithSize(getString(R.string.android_title_invite_friends),
                    getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
            actionBarActivity.getPointButton().setVisibility(View.VISIBLE);
            actionBarActivity.getPointButton().setOnClickListener(moreClickListener);
        }
    }

    /**
     * Although declared after onViewCreated, this field initializer runs at construction, so the
     * listener already exists when onViewCreated attaches it.
     */
    View.OnClickListener moreClickListener = new MoreClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadEvent();
    }

    @Override
    public void onDestroyView() {
        loading = false;
        super.onDestroyView();
    }


    final void loadEvent() {
        // Nothing is fetched while a fetch is running or when no sequence is stored. In the second
        // case the no-event layout is already showing.
        if (!loading && PreferenceHelper.getInviteMissionEventSeq() > 0) {
            loading = true;
            stateManager.setState(EmptyViewState.LOADING);
            final int eventSeq = PreferenceHelper.getInviteMissionEventSeq();
            ApiManager.fetchEvent(eventSeq, new InviteEventCallback(this));
        }
    }

    /**
     * Binds only when there are exactly three missions. Example: friend counts 1, 3 and 5 set
     * inviteCount1 to 3 to those values, and a current count of 3 then marks the first two
     * missions complete.
     */
    final void bindMissions() {
        missions = event.getMissions();
        if (missions != null && missions.size() == 3) {
            inviteCount1 = missions.get(0).getFriendCount();
            inviteCount2 = missions.get(1).getFriendCount();
            inviteCount3 = missions.get(2).getFriendCount();

            int reward1 = missions.get(0).getReward();
            int reward2 = missions.get(1).getReward();
            int reward3 = missions.get(2).getReward();

            mission1View = (EventMissionView) getView().findViewById(R.id.mission1_info);
            mission2View = (EventMissionView) getView().findViewById(R.id.mission2_info);
            mission3View = (EventMissionView) getView().findViewById(R.id.mission3_info);

            mission1View.setInviteCount(inviteCount1);
            mission1View.setReward(reward1);
            mission2View.setInviteCount(inviteCount2);
            mission2View.setReward(reward2);
            mission3View.setInviteCount(inviteCount3);
            mission3View.setReward(reward3);

            updateMissionProgress(event.getCurrentInviteCount());
        }
    }

    /**
     * Only ever marks missions complete, never clears a mark. It uses the mission views found in
     * bindMissions; the broadcast listener also calls it.
     */
    final void updateMissionProgress(int currentInviteCount) {
        if (currentInviteCount >= inviteCount1) {
            mission1View.setMissionComplete(true);
        }
        if (currentInviteCount >= inviteCount2) {
            mission2View.setMissionComplete(true);
        }
        if (currentInviteCount >= inviteCount3) {
            mission3View.setMissionComplete(true);
        }
    }

    /**
     * Each call builds a new controller aimed at the no-event layout. Loading is cleared because
     * no fetch is pending for this layout.
     */
    final void showNoEvent() {
        stateManager = EmptyViewController.create(getActivity());
        LinearLayout targetView =(LinearLayout) getView().findViewById(R.id.no_event_layout);
        stateManager.setTargetView(targetView);
        stateManager.setState(EmptyViewState.CONTENT);
        FontTextView inviteButton = (FontTextView) getView().findViewById(R.id.no_event_invite_friends_button);
        inviteButton.setOnClickListener(inviteClickListener);
        loading = false;
    }

    /**
     * The retry listener is set only here, because the fetch that can fail runs only when an event
     * sequence exists.
     */
    private void showEventDetail() {
        stateManager = EmptyViewController.create(getActivity());
        RelativeLayout targetView =(RelativeLayout) getView().findViewById(R.id.event_detail_layout);
        stateManager.setTargetView(targetView);
        stateManager.setErrorClickListener(new RetryClickListener(this));
        ImageView inviteButton = (ImageView) getView().findViewById(R.id.invite_friends_button);
        inviteButton.setOnClickListener(inviteClickListener);
    }

    /**
     * Registered only while the field is null, so repeated attach calls never register twice.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = InviteFriendReceiver.registerInviteFriendReceiver(getActivity(), receiverCallback);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            // An IllegalArgumentException from unregistering is ignored, and the field is cleared
            // either way.
            try {
                InviteFriendReceiver.unregisterReceiver(getActivity(), receiver);
            } catch (IllegalArgumentException ex) {
            }
            receiver = null;
        }
    }
}
