/*
 * Server response carrying a service code string and a BaseNotice. Both are stored and returned as
 * given, and either may be null.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseGuide extends BaseResponse {
    private static final long serialVersionUID = 8254828130175261131L;
    String serviceCode;
    BaseNotice notice;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public BaseNotice getNotice() {
        return notice;
    }

    public void setNotice(BaseNotice notice) {
        this.notice = notice;
    }
}
