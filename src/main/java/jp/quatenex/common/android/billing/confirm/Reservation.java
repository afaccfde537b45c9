/*
 * Bundles what a purchase request needs: the Android context, the ReservationService and
 * BillingListener callbacks, and the PurchaseInfo. An order id and a pending token are attached
 * later through the accessors.
 */
package jp.quatenex.common.android.billing.confirm;

import android.content.Context;

import jp.quatenex.common.android.billing.BillingListener;
import jp.quatenex.common.android.billing.PurchaseInfo;
import jp.quatenex.common.android.billing.ReservationService;

/**
 * 購入情報をServiceにリクエストするためのオブジェクト。
 */
public class Reservation {

    public Context context;

    public ReservationService listener;

    public BillingListener billingRequest;

    public PurchaseInfo purchaseInfo;

    /**
     * Read and written only through getNhnOrderId and setNhnOrderId, and set to an empty string by
     * the constructor.
     */
    private String vendorOrderId;
    /**
     * Unlike vendorOrderId, this stays null until setPendingToken is called.
     */
    private String pendingToken;

    public Reservation(Context context, ReservationService listener, BillingListener billingRequest, PurchaseInfo purchaseInfo) {
        this.context = context;
        this.listener = listener;
        this.purchaseInfo = purchaseInfo;
        this.billingRequest = billingRequest;
        this.vendorOrderId = "";
    }

    public String getNhnOrderId() {
        return vendorOrderId;
    }

    public void setNhnOrderId(String vendorOrderId) {
        this.vendorOrderId = vendorOrderId;
    }

    public String getPendingToken() {
        return pendingToken;
    }

    public void setPendingToken(String pendingToken) {
        this.pendingToken = pendingToken;
    }

    @Override
    public String toString() {
        // Only vendorOrderId and purchaseInfo are printed; the context, the callbacks and
        // pendingToken are left out.
        return "Reservation [vendorOrderId=" + vendorOrderId + ", purchaseInfo="
                + purchaseInfo + "]";
    }

}
