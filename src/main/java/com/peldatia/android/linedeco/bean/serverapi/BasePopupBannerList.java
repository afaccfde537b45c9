/*
 * Server response listing popup banners and web-view event popups, with a cursor that walks both
 * through one combined queue, mPopupList. The setters mirror each raw list into that queue.
 * moveToFirst fills the queue when it is empty and rewinds the cursor, and hasNext, getNext and
 * getCurrent then step through it one item at a time. removePopupBannerList removes banner entries
 * and leaves web-view events in place.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BasePopupBannerList extends BaseResponse {
    private static final long serialVersionUID = 2916898550333434823L;

    public enum PopupEventType {
        Banner,
        WebViewEvent
    }

    public static interface IBasePopup extends Serializable {
        /**
         * 팝업 다시 보기 설정 일자
         */
        public int getDismissDays();

        public PopupEventType getPopupType();

        public int getSeq();
    }

    /**
     * Raw lists as set from the response; the two setters also copy their entries into mPopupList.
     */
    List<BasePopupBanner> popupBannerList;
    List<BaseWebViewEvent> eventWebViewList;

    /**
     * 보여줄 대상 팝업 리스트
     */
    private List<IBasePopup> mPopupList = new ArrayList<IBasePopup>();

    /**
     * Index of the item last returned by getNext; -1 means before the first item, so getCurrent
     * returns null until getNext has been called.
     */
    private int mPosition = -1;

    public List<BasePopupBanner> getPopupBannerList() {
        return popupBannerList;
    }

    /**
     * Removes earlier banners from the queue before adding the new ones, so setting the list twice
     * does not duplicate entries; addAll is called on the argument, so it must not be null.
     */
    public void setPopupBannerList(List<BasePopupBanner> popupBannerList) {
        if (this.popupBannerList != null) {
            mPopupList.removeAll(this.popupBannerList);
        }
        this.popupBannerList = popupBannerList;
        mPopupList.addAll(popupBannerList);
    }

    public boolean moveToFirst() {
        return moveToFirst(false);
    }

    /**
     * Builds the queue only when it is empty: web-view events first, then banners unless isOptout
     * is true. A queue already filled by the setters is kept as it is. The cursor always goes back
     * to -1, and the method always returns true.
     */
    public boolean moveToFirst(boolean isOptout) {
        if (mPopupList.isEmpty()) {
            /**
             * 웹뷰 이벤트를 배너보다 먼저 저장한다.
             */
            if (eventWebViewList != null)
                mPopupList.addAll(eventWebViewList);
            if (!isOptout && popupBannerList != null)
                mPopupList.addAll(popupBannerList);
        }

        mPosition = -1;
        return true;
    }

    public boolean hasNext() {
        // True when one more item lies past mPosition; for example, with 2 items and mPosition 1,
        // 1 + 1 < 2 fails and iteration ends.
        return mPopupList != null && !mPopupList.isEmpty() && mPosition + 1 < mPopupList.size();
    }

    public IBasePopup getNext() {
        if (!hasNext())
            return null;

        // The pre-increment moves the cursor first, so the first call after moveToFirst returns
        // index 0.
        return mPopupList.get(++mPosition);
    }

    public IBasePopup getCurrent() {

        // The range check covers both the -1 start state and a cursor left past the end after
        // entries were removed.
        if (mPosition >= 0 && mPosition <= mPopupList.size() - 1) {
            return mPopupList.get(mPosition);
        }

        return null;
    }

    public void removePopupBannerList() {
        if (mPopupList == null || mPopupList.isEmpty()) {
            return;
        }

        // Walks from the end so that removing index i does not shift the entries still to be
        // checked.
        for (int i = mPopupList.size() - 1 ; i >= 0 ; i--) {
            IBasePopup temp = mPopupList.get(i);
            if (temp.getPopupType() == PopupEventType.Banner) {
                mPopupList.remove(i);
            }
        }
    }

    /**
     * Looks only at the two raw lists, not at the queue: true when both are null or empty.
     */
    public boolean isEmptyEvent() {
        return ((popupBannerList == null || popupBannerList.isEmpty())
                && (eventWebViewList == null || eventWebViewList.isEmpty()));
    }

    public List<BaseWebViewEvent> getWebViewEventList() {
        return eventWebViewList;
    }

    /**
     * Same replace-then-add steps as setPopupBannerList, so the argument must not be null here
     * either.
     */
    public void setWebViewEventList(List<BaseWebViewEvent> eventWebViewList) {
        if (this.eventWebViewList != null) {
            mPopupList.removeAll(this.eventWebViewList);
        }
        this.eventWebViewList = eventWebViewList;
        mPopupList.addAll(eventWebViewList);
    }
}
