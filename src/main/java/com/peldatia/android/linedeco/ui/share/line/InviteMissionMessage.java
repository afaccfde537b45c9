package com.peldatia.android.linedeco.ui.share.line;

import android.content.Context;

import com.Mobile.wallpaper.R;

/**
 * What the toast after an invite says: its header, whether a bonus was just earned, and, when a
 * next mission is left, how many more friends it needs and its reward.
 */
class InviteMissionMessage {

    private final int headerResId;
    private final boolean bonusEarned;
    private final boolean nextMission;
    private final int remainingCount;
    private final int reward;

    /**
     * The plain message: friends invited, no bonus and no next mission.
     */
    InviteMissionMessage(Context context) {
        this(context, R.string.android_toast_no_event_mission_invited_header, false, false, 0, 0);
    }

    InviteMissionMessage(Context context, int headerResId, boolean bonusEarned, boolean nextMission, int remainingCount, int reward) {
        this.headerResId = headerResId;
        this.bonusEarned = bonusEarned;
        this.nextMission = nextMission;
        this.remainingCount = remainingCount;
        this.reward = reward;
    }

    int getHeaderResId() {
        return headerResId;
    }

    boolean isBonusEarned() {
        return bonusEarned;
    }

    boolean hasNextMission() {
        return nextMission;
    }

    int getRemainingCount() {
        return remainingCount;
    }

    int getReward() {
        return reward;
    }
}
