/*
 * Carries one event as the server sends it: its sequence and type, a reward and a total reward, a
 * start and end time, an enabled flag, invite counts and a list of InviteMission entries. Each
 * getter returns its field unchanged and each setter overwrites it. Nothing checks how the fields
 * relate, such as the start preceding the end or the current invite count staying at or below the
 * total.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

public class BaseEvent extends BaseResponse {

    /**
     * Java serialization compares this value when reading an instance back. Keep it unchanged so
     * that stored copies stay readable.
     */
    private static final long serialVersionUID = -3984409435243698300L;

    private int eventSeq;
    @Deprecated
    private int friendCount;
    private int eventType;
    private int reward;
    private int totalReward;
    private long eventStartDatetime;
    private long eventEndDatetime;
    private boolean enabled;
    private int totalInviteCount;
    private int currentInviteCount;
    /**
     * Stored by reference exactly as given to setMissions, including null.
     */
    private List<InviteMission> missions;

    /**
     * Deprecated constant. Nothing in this class compares eventType against it.
     */
    @Deprecated
    public static final int DECO_EVENT_TYPE = 99;

    public int getTotalInviteCount() {
        return totalInviteCount;
    }

    public void setTotalInviteCount(int totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }

    public int getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(int totalReward) {
        this.totalReward = totalReward;
    }

    public int getCurrentInviteCount() {
        return currentInviteCount;
    }

    public void setCurrentInviteCount(int currentInviteCount) {
        this.currentInviteCount = currentInviteCount;
    }

    public int getEventSeq() {
        return eventSeq;
    }

    public List<InviteMission> getMissions() {
        return missions;
    }

    public void setMissions(List<InviteMission> missions) {
        this.missions = missions;
    }

    public void setEventSeq(int eventSeq) {
        this.eventSeq = eventSeq;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public long getEventStartDatetime() {
        return eventStartDatetime;
    }

    public void setEventStartDatetime(long eventStartDatetime) {
        this.eventStartDatetime = eventStartDatetime;
    }

    public long getEventEndDatetime() {
        return eventEndDatetime;
    }

    public void setEventEndDatetime(long eventEndDatetime) {
        this.eventEndDatetime = eventEndDatetime;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
