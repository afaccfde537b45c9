package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.BaseAlipayExtra;

/**
 * A reserved purchase: its status and order id, and for Alipay the order's extras.
 */
public class BasePurchaseReserve extends BaseResponse {
    private static final long serialVersionUID = -2986316806616331522L;

    String status;
    String orderId;
    BaseAlipayExtra extras;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public BaseAlipayExtra getExtras() {
        return extras;
    }
}
