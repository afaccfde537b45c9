/*
 * Carries one date-time string from the server; getLastDatetime and setLastDatetime read and write
 * the lastNoticeYmdt field.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class LastSlidingMenuNewDateTime extends BaseResponse {

    private static final long serialVersionUID = -8740716749826394474L;

    String lastNoticeYmdt;

    public String getLastDatetime() {
        return lastNoticeYmdt;
    }

    public void setLastDatetime(String lastNoticeYmdt) {
        this.lastNoticeYmdt = lastNoticeYmdt;
    }


}
