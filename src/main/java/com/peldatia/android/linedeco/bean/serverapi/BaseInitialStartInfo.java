/*
 * Bundles the values the server sends at start-up: a nickname and a profile string, an
 * invite-mission number, a nested BaseStartInfo, and feature flags for the tel icon, the offerwall
 * and search. Every field is private and passes only through its getter and setter, with no
 * derived values or checks.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.Map;

public class BaseInitialStartInfo extends BaseResponse {
    private static final long serialVersionUID = -4653639706966055500L;

    private int inviteMission;
    private String nickname;
    private BaseStartInfo startInfo;
    private boolean useTelIcon;
    private String profile;

    private boolean offerwallAvailable;
    /**
     * Values are boxed Booleans, so an entry can hold null. get also returns null for a missing
     * key, and unboxing a null into a boolean throws NullPointerException.
     */
    private Map<String, Boolean> offerwallBannerMap;
    private boolean useSaicraftSearch;

    public Map<String, Boolean> getOfferwallBannerMap() {
        return offerwallBannerMap;
    }

    public void setOfferwallBannerMap(Map<String, Boolean> offerwallBannerMap) {
        this.offerwallBannerMap = offerwallBannerMap;
    }

    public boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public void setOfferwallAvailable(boolean offerwallAvailable) {
        this.offerwallAvailable = offerwallAvailable;
    }

    public BaseStartInfo getStartInfo() {
        return startInfo;
    }

    public void setStartInfo(BaseStartInfo startInfo) {
        this.startInfo = startInfo;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getInviteMission() {
        return inviteMission;
    }

    public void setInviteMission(int inviteMission) {
        this.inviteMission = inviteMission;
    }

    public boolean isUseTelIcon() {
        return useTelIcon;
    }

    public void setUseTelIcon(boolean useTelIcon) {
        this.useTelIcon = useTelIcon;
    }

    public boolean isUseSaicraftSearch() {
        return useSaicraftSearch;
    }

    public void setUseSaicraftSearch(boolean useSaicraftSearch) {
        this.useSaicraftSearch = useSaicraftSearch;
    }
}
