/*
 * Server response giving the number of coins an item purchase needs, next to the inherited status
 * code.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BasePurchase extends BaseResponse {
    private static final long serialVersionUID = -292468078467101900L;

    /**
     * 아이템 구매에 필요한 코인
     */
    int needCoin;

    public int getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }
}
