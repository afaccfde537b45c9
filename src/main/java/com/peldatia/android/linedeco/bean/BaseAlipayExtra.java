package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * The Alipay order fields that come with a reserved purchase and are handed on to Alipay as they
 * are, under the same names.
 */
public class BaseAlipayExtra implements Serializable {
    private static final long serialVersionUID = -3387305307337291606L;

    String sign;
    String orderInfo;
    String body;
    String subject;
    String total_fee;
    String sign_type;
    String notify_url;
    String partner;
    String out_trade_no;
    String seller;

    public String getSign() {
        return sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPartner() {
        return partner;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSeller() {
        return seller;
    }
}
