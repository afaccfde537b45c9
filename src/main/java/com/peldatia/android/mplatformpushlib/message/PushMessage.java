/*
 * Data holder for one parsed push payload: the display fields, the raw JSON text and a conversion
 * condition. PushMessageParser builds instances through the protected constructor, so only code in
 * this package or a subclass can create one. It is Serializable and holds only primitive and
 * String fields, so it can be written out whole.
 */
package com.peldatia.android.mplatformpushlib.message;

import java.io.Serializable;

public class PushMessage implements Serializable {
    public static final String TAG = PushMessage.class.getSimpleName();

    protected PushMessage() {
    }

    /**
     * PushMessageParser sets -1 here when the payload lacks the key or holds a non-numeric value;
     * badge and mpPushVersion follow the same rule.
     */
    private int pushNo;
    private String title;
    private String scheme;
    private boolean sound;
    private int badge;
    private String headline;
    private String iconImage;
    private String detailImage;
    private String popupImage;
    private String notiType;
    /**
     * Raw payload text; PushDispatcher re-checks it with isPushMessage and passes it to the custom
     * handler when it is not a push message.
     */
    private String json;
    /**
     * Rewritten after parsing: the parser adds uuid, and ConversionStore.save adds timeStamp
     * before storing.
     */
    private String conversionCondition;
    /**
     * Written by the parser but has no getter here.
     */
    private int mpPushVersion;


    public int getPushNo() {
        return pushNo;
    }

    public void setPushNo(int pushNo) {
        this.pushNo = pushNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public String getNotiType() {
        return notiType;
    }

    public void setNotiType(String notiType) {
        this.notiType = notiType;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getConversionCondition() {
        return conversionCondition;
    }

    public void setConversionCondition(String conversionCondition) {
        this.conversionCondition = conversionCondition;
    }

    public void setMpPushVersion(int version) {
        mpPushVersion = version;
    }
}
