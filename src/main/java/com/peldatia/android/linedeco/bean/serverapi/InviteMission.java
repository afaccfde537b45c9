package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * One step of an invite event: the reward given once friendCount friends have joined.
 */
public class InviteMission implements Serializable {
    private static final long serialVersionUID = 8844186536734016458L;

    int friendCount;
    int reward;

    public int getFriendCount() {
        return friendCount;
    }

    public int getReward() {
        return reward;
    }
}
