/*
 * Popup entry for a web view event: it reports the WebViewEvent popup type, uses eventSeq as its
 * popup sequence and adds a loginRequired flag.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseWebViewEvent implements BasePopupBannerList.IBasePopup {
    @Override
    public BasePopupBannerList.PopupEventType getPopupType() {
        return BasePopupBannerList.PopupEventType.WebViewEvent;
    }

    @Override
    public int getSeq() {
        return eventSeq;
    }

    /**
     * Fixed at 0 for every event; the value does not come from any field.
     */
    @Override
    public int getDismissDays() {
        return 0;
    }
    public int getEventSeq() {
        return eventSeq;
    }

    public void setEventSeq(int eventSeq) {
        this.eventSeq = eventSeq;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    private int eventSeq;
    private boolean loginRequired;

}
