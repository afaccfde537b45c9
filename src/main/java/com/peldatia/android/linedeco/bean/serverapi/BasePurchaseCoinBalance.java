/*
 * Server response whose coin balance arrives as a nested object holding free, paid and total
 * counts. The outer getters and setters read and write that object directly. Every one of them
 * dereferences coin and throws NullPointerException when no coin object was set, so callers check
 * isResultNull first.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BasePurchaseCoinBalance extends BaseResponse {
    private static final long serialVersionUID = -2218551547349916408L;

    BasePurchaseCoinBalanceResult coin;


    public int getFreeCoin() {
        return coin.freeCoin;
    }

    public void setFreeCoin(int freeCoin) {
        coin.freeCoin = freeCoin;
    }

    public int getPaidCoin() {
        return coin.paidCoin;
    }

    public void setPaidCoin(int paidCoin) {
        coin.paidCoin = paidCoin;
    }

    public int getTotalCoin() {
        return coin.totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        coin.totalCoin = totalCoin;
    }

    public boolean isResultNull() {
        return coin == null;
    }

    /**
     * Total is stored as its own field and is not derived from free plus paid here.
     */
    private class BasePurchaseCoinBalanceResult {
        int freeCoin;
        int paidCoin;
        int totalCoin;
    }
}
