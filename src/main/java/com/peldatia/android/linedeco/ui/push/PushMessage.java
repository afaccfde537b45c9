/*
 * App-side model of a push notification: text fields, a scheme to open, image URLs and their
 * decoded bitmaps. fromMap builds one from a raw key-value payload and fromBasePush from a server
 * bean, the latter prefixing the headline outside REAL mode. Bitmaps are set separately and freed
 * together by recycleBitmaps.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.serverapi.BasePush;

import java.util.Map;

public class PushMessage {

    public static final String CLASS_NAME = PushMessage.class.getName();

    private int notiType;

    /**
     * Stays 1004 unless setNotiId is called; neither factory changes it.
     */
    private int notiId = 1004;

    /**
     * Zero when the payload carries no sequence.
     */
    private long pushSeq;

    /**
     * Push Message에 들어있는 headline
     */
    private String headline;

    /**
     * Push 메시지에 들어있는 title
     */
    private String title;

    /**
     * URI Scheme
     */
    private String scheme;

    private String detailImageUrl;

    private String iconImageUrl;

    private String popupImageUrl;

    /**
     * 노티 링크 url
     */
    private String linkUrl;

    /**
     * Once set, the bitmaps are freed by recycleBitmaps, so no other holder may keep drawing them
     * after that call.
     */
    private Bitmap popupBitmap;

    private Bitmap detailBitmap;

    private Bitmap iconBitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * Frees all three bitmaps and drops the references, so the getters return null afterwards and
     * a second call does nothing.
     */
    public void recycleBitmaps() {
        recycleBitmap(popupBitmap);
        recycleBitmap(detailBitmap);
        recycleBitmap(iconBitmap);
        popupBitmap = null;
        detailBitmap = null;
        iconBitmap = null;
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // An already recycled bitmap is skipped.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public void setDetailImageUrl(String image) {
        this.detailImageUrl = image;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getPopupImageUrl() {
        return popupImageUrl;
    }

    public void setPopupImageUrl(String popupImageUrl) {
        this.popupImageUrl = popupImageUrl;
    }

    public Bitmap getPopupBitmap() {
        return popupBitmap;
    }

    public void setPopupBitmap(Bitmap popupBitmap) {
        this.popupBitmap = popupBitmap;
    }

    public Bitmap getDetailBitmap() {
        return detailBitmap;
    }

    public void setDetailBitmap(Bitmap detailBitmap) {
        this.detailBitmap = detailBitmap;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public int getNotiType() {
        return notiType;
    }

    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }

    /**
     * notiType, headline, title and scheme must be present, or toString throws
     * NullPointerException; a non-numeric notiType throws NumberFormatException, and pushSeq, when
     * present, must be a Long.
     */
    public static PushMessage fromMap(Resources resources, final Map<String, Object> map) {
        String notiType = map.get("notiType").toString();
        String headline = map.get("headline").toString();
        String title = map.get("title").toString();
        String scheme = map.get("scheme").toString();
        // Worked example: a pushSeq of 42L gives 42, and a missing key gives 0.
        long pushSeq = (map.get("pushSeq") != null) ? (Long)map.get("pushSeq") : 0L;

        PushMessage pushMessage = new PushMessage();
        pushMessage.setNotiType(Integer.parseInt(notiType));
        pushMessage.setHeadline(headline);
        pushMessage.setTitle(title);
        pushMessage.setScheme(scheme);
        pushMessage.setPushSeq(pushSeq);
        // String.valueOf turns a missing image key into the text "null" rather than a null
        // reference.
        pushMessage.setPopupImageUrl(String.valueOf(map.get("xhdpiPopup")));
        pushMessage.setDetailImageUrl(String.valueOf(map.get("xhdpiNotiDetail")));
        pushMessage.setIconImageUrl(String.valueOf(map.get("xhdpiNotiIcon")));

        return pushMessage;
    }

    /**
     * Copies the bean field by field; bitmaps and the link URL stay unset and notiId keeps its
     * default.
     */
    public static PushMessage fromBasePush(BasePush push) {

        PushMessage pushMessage = new PushMessage();
        pushMessage.setNotiType(push.getNotiType());
        // Outside REAL the headline gets a server label prefix.
        pushMessage.setHeadline(PushMessage.headlinePrefix() + push.getHeadline());
        pushMessage.setTitle(push.getTitle());
        pushMessage.setScheme(push.getScheme());
        pushMessage.setPushSeq(push.getPushSeq());
        pushMessage.setPopupImageUrl(push.getXhdpiPopup());
        pushMessage.setDetailImageUrl(push.getXhdpiNotiDetail());
        pushMessage.setIconImageUrl(push.getXhdpiNotiIcon());
        return pushMessage;
    }

    /**
     * Worked example: if the current mode's label were QA, the prefix would be "[QA]" and a
     * headline of Sale would become "[QA]Sale".
     */
    private static String headlinePrefix() {
        StringBuilder builder = new StringBuilder();
        // REAL gets no prefix; other modes get "[label]".
        if (ServerMode.getCurrent() == ServerMode.REAL) {
            return builder.toString();
        }
        builder.append("[").append(ServerMode.getCurrent().getLabel()).append("]");
        return builder.toString();
    }

    public long getPushSeq() {
        return pushSeq;
    }

    public void setPushSeq(long pushSeq) {
        this.pushSeq = pushSeq;
    }

    public int getNotiId() {
        return notiId;
    }

    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
