/*
 * Mutable holder for one social login: the provider type, the OAuth tokens and their absolute
 * expiry, WeChat-style profile fields and an optional avatar bitmap. The WeChat code creates one
 * from a token response, fills in the profile from the userinfo response and passes it to
 * notifySuccess. The other fields are plain getters and setters.
 */
package com.peldatia.android.linedeco.feature;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.util.logging.AppLog;

public class SocialAccount {
    /**
     * Log tag used by setExpirationTime.
     */
    private final String tag = SocialAccount.class.getSimpleName();

    private LoginProvider loginType;
    private String open_id;
    private String access_token;
    private String refresh_token;
    private String head_image_url;
    private String nick_name;
    private String user_id;
    private boolean authorized;
    /**
     * Birth date held in a SessionUser; it stays null until setBirthDate is called.
     */
    private SessionUser birthDate;
    /**
     * Absolute time in epoch milliseconds. The callers shown add expires_in seconds times 1000 to
     * the current time.
     */
    private long expirationTime;
    private String city;
    private String province;
    private String country;
    /**
     * Stored as the int that the WeChat userinfo response gives; no mapping is applied.
     */
    private int sex;
    private Bitmap avatar;
    /**
     * Only written in this class; nothing here reads it.
     */
    private int type;

    public SocialAccount(LoginProvider loginType) {
        this.loginType = loginType;

    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LoginProvider getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginProvider loginType) {
        this.loginType = loginType;
    }

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public String getHeadImageUrl() {
        return head_image_url;
    }

    public void setHeadImageUrl(String url) {
        head_image_url = url;
    }

    public String getNickname() {
        return nick_name;
    }

    public void setNickname(String name) {
        nick_name = name;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    /**
     * Never returns null. When unset, though, it returns a fresh SessionUser that is not stored,
     * so changes to it are lost; use setBirthDate instead.
     */
    public SessionUser getBirthDate() {
        return birthDate == null ? new SessionUser() : birthDate;
    }

    /**
     * Creates the holder on first use and then overwrites all three parts. The values are passed
     * on without range checks.
     */
    public void setBirthDate(int year, int month, int day) {
        if (this.birthDate == null) {
            this.birthDate = new SessionUser();
        }
        this.birthDate.setYear(year);
        this.birthDate.setMonth(month);
        this.birthDate.setDay(day);
    }

    /**
     * Expects an absolute time, not a duration. For example, expires_in 7200 becomes now plus
     * 7,200,000 ms.
     */
    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
        AppLog.debug(tag, "setExpirationTime");
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getOpenId() {
        return open_id;
    }

    public void setOpenId(String open_id) {
        this.open_id = open_id;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap image) {
        this.avatar = image;
    }

    public void setType(int type) {
        this.type = type;
    }
}
