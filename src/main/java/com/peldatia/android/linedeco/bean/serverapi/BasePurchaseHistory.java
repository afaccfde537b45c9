/*
 * Server response holding one page of purchase-history entries and a flag saying whether more
 * pages follow. Each entry records the item, the coins used, cancel and expiry flags and a charge
 * type. It maps its numeric item type either to a localized label from the app's string resources
 * or to a PurchasedDecoType. Both mappings compare against DecoType numbers in the order widget
 * pack, theme, icon, and give wallpaper for any other value.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoType;

import java.util.List;

public class BasePurchaseHistory extends BaseResponse {
    private static final long serialVersionUID = 7368772672343243954L;

    /**
     * true면 다음 페이지가 더 있음
     */
    boolean hasMore;
    /**
     * 구매내역
     */
    List<BasePurchaseHistoryItem> purchaseHistory;


    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<BasePurchaseHistoryItem> getPurchaseHistory() {
        return purchaseHistory;
    }

    public void setPurchaseHistory(List<BasePurchaseHistoryItem> purchaseHistory) {
        this.purchaseHistory = purchaseHistory;
    }

    /**
     * Inner non-static class, so each entry keeps a reference to the BasePurchaseHistory instance
     * that contains it.
     */
    public class BasePurchaseHistoryItem {
        /**
         * 구입일
         */
        long paymentDate;
        /**
         * 구입 아이템 명
         */
        String title;
        /**
         * 구입된 아이템 종류
         */
        int itemType;
        /**
         * 아이템 Sequence
         */
        int seq;
        /**
         * 구입취소 여부
         */
        boolean cancel;
        /**
         * 만료여부
         */
        boolean expired;
        /**
         * 결제번호
         */
        String paySeq;
        /**
         * 구매 금액 (코인)
         */
        long useCoin;
        int itemSeq;


        /**
         * bonus coin을 사용했는지
         */

        public final static int PAID_COIN = 0;
        /**
         * PAID_COIN and BONUS_COIN are the two values chargeType is compared against, telling
         * whether paid or bonus coins covered the purchase.
         */
        public final static int BONUS_COIN = 1;


        /**
         * Stored exactly as received; nothing here checks that it equals PAID_COIN or BONUS_COIN.
         */
        int chargeType;

        /**
         * Returns the widget, icon-pack or icon string when itemType equals the matching DecoType
         * number, and the wallpaper string for every other value, unknown ones included. For
         * example, an itemType equal to DecoType.THEME's number gives the icon-pack label.
         * toString on the String result returns the same text.
         */
        public String getDisplayDecoType() {
            if(this.itemType == DecoType.WIDGETPACK.getTypeNo())
                return LineDecoApplication.getAppContext().getString(R.string.android_point_used_widget).toString();
            else if(this.itemType == DecoType.THEME.getTypeNo())
                return LineDecoApplication.getAppContext().getString(R.string.android_point_used_iconpack).toString();
            else if(this.itemType == DecoType.ICON.getTypeNo())
                return LineDecoApplication.getAppContext().getString(R.string.android_point_used_icon).toString();
            else
                return LineDecoApplication.getAppContext().getString(R.string.android_point_used_wallpaper).toString();
        }

        /**
         * Same branch order as getDisplayDecoType: a THEME item becomes PACK, and a number that
         * matches none of widget pack, theme or icon falls through to WALLPAPER.
         */
        public PurchasedDecoType getDecoType() {
            if (this.itemType == DecoType.WIDGETPACK.getTypeNo()) {
                return PurchasedDecoType.WIDGET;
            } else if (this.itemType == DecoType.THEME.getTypeNo()) {
                return PurchasedDecoType.PACK;
            } else if(this.itemType == DecoType.ICON.getTypeNo()) {
                return PurchasedDecoType.ICON;
            } else {
                return PurchasedDecoType.WALLPAPER;
            }
        }

        public long getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(long paymentDate) {
            this.paymentDate = paymentDate;
        }

        public String getTitle() {
            return title;
        }


        public void setTitle(String title) {
            this.title = title;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public boolean isCancel() {
            return cancel;
        }

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        public boolean isExpired() {
            return expired;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public String getPaySeq() {
            return paySeq;
        }

        public void setPaySeq(String paySeq) {
            this.paySeq = paySeq;
        }

        public long getUseCoin() {
            return useCoin;
        }

        public void setUseCoin(long useCoin) {
            this.useCoin = useCoin;
        }

        public int getItemSeq() {
            return itemSeq;
        }

        public void setItemSeq(int itemSeq) {
            this.itemSeq = itemSeq;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }
    }

    /**
     * Four purchased categories, each with a number and a tag string; only the tag has a getter,
     * and typeNo is stored beside it.
     */
    public enum PurchasedDecoType {
        WIDGET(0, "WIDGET"),
        PACK(1, "PACK"),
        ICON(2, "ICON"),
        WALLPAPER(3, "WALLPAPER");

        private final int typeNo;
        private final String tag;

        private PurchasedDecoType(final int typeNo, String tag) {
            this.typeNo = typeNo;
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }
}
