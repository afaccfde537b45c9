/*
 * Carries the data for one purchase-confirmation request in public mutable fields filled by the
 * single constructor. toString prints all seven fields, including signedData and signature.
 */
package jp.quatenex.common.android.billing.confirm;

import jp.quatenex.common.android.billing.PaymentGateway;

/**
 * 購入確認依頼に必要な情報を保持するDTO。
 */
public class ConfirmInfo {

    public String url;

    public String nhnOrderId;

    public String userId;

    public String signedData;

    public String signature;
    
    public PaymentGateway pg;
    
    /**
     * The empty-string initializer never survives, because the only constructor always assigns
     * iabVersion, even when the argument is null.
     */
    public String iabVersion = ""; 

    public ConfirmInfo(String url, String nhnOrderId, String userId,
            String signedData, String signature, PaymentGateway pg, String iabVersion) {
        this.url = url;
        this.nhnOrderId = nhnOrderId;
        this.userId = userId;
        this.signedData = signedData;
        this.signature = signature;
        this.pg = pg;
        this.iabVersion = iabVersion; 
    }

    @Override
    public String toString() {
        return "ConfirmInfo [url=" + url + ", nhnOrderId=" + nhnOrderId
                + ", userId=" + userId + ", signedData=" + signedData
                + ", signature=" + signature + ", pg=" + pg + ", iabVersion=" + iabVersion + "]";
    }
}
