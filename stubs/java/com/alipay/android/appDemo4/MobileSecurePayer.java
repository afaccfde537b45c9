// Stand-in for Alipay's secure payer. It answers unpaid: the result posted to the handler carries
// resultStatus 6001 (the user cancelled) unless the test's own markPaid(orderInfo) call said the user
// pays for that order, then resultStatus 9000.
package com.alipay.android.appDemo4;

import android.app.Activity;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

public class MobileSecurePayer {

    private static final Set<String> paidOrders = new HashSet<String>();

    /** A test's own call: the user pays for this order. */
    public static synchronized void markPaid(String orderInfo) {
        paidOrders.add(orderInfo);
    }

    public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
        int resultStatus;
        synchronized (MobileSecurePayer.class) {
            resultStatus = paidOrders.contains(orderInfo) ? 9000 : 6001;
        }
        String result = "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
        handler.sendMessage(handler.obtainMessage(what, result));
        return true;
    }
}
