package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.List;

/**
 * One page of point charge history. hasMore says whether another page follows.
 */
public class BasePaymentHistory extends BaseResponse {
    private static final long serialVersionUID = 3340964950466009387L;

    boolean hasMore;
    List<BasePaymentHistoryItem> paymentHistory;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<BasePaymentHistoryItem> getPaymentHistory() {
        return paymentHistory;
    }

    /**
     * One charge. chargeType below 100 is bought points, 100 and above bonus points. Dates are
     * epoch milliseconds; an expireDate of 0 means the points do not expire. title is the amount.
     */
    public static class BasePaymentHistoryItem implements Serializable {
        private static final long serialVersionUID = -4040911451390427406L;

        boolean cancel;
        String memo;
        int chargeType;
        long paymentDate;
        long expireDate;
        String title;

        public boolean isCancel() {
            return cancel;
        }

        public String getMemo() {
            return memo;
        }

        public int getChargeType() {
            return chargeType;
        }

        public long getPaymentDate() {
            return paymentDate;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public String getTitle() {
            return title;
        }
    }
}
