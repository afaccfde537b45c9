/*
 * One popup banner: its sequence number, thumbnail URL, end-page string and the number of days a
 * dismissal lasts. It implements IBasePopup so that BasePopupBannerList can queue it beside
 * web-view events and tell the two kinds apart by type.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList.IBasePopup;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList.PopupEventType;

/**
 * 팝업 광고 배너
 */
public class BasePopupBanner extends LineDecoNewBaseObj implements IBasePopup {
    private static final long serialVersionUID = -6903687231156195654L;
    
    int popupSeq;
    String thumbnailUrl;
    String endpage;
    /**
     * 팝업 다시 보기 설정 일자
     */
    int dismissDays;
    

    public int getPopupSeq() {
        return popupSeq;
    }

    public void setPopupSeq(int popupSeq) {
        this.popupSeq = popupSeq;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
    
    public String getEndPage() {
        return endpage;
    }

    public void setEndPage(String endpage) {
        this.endpage = endpage;
    }

    @Override
    public int getDismissDays() {
        return dismissDays;
    }

    public void setDismissDays(int dismissDays) {
        this.dismissDays = dismissDays;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Always Banner; BasePopupBannerList.removePopupBannerList uses this value to pick banners out
     * of its mixed queue.
     */
    @Override
    public PopupEventType getPopupType() {
        return PopupEventType.Banner;
    }

    /**
     * The generic IBasePopup sequence is the same value as popupSeq.
     */
    @Override
    public int getSeq() {
        return popupSeq;
    }
}
