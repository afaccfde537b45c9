// Stand-in for Alipay's secure payer. It answers unpaid: the result posted to the handler carries
// resultStatus 6001 (the user cancelled).
package com.alipay.android.appDemo4;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
        String result = "resultStatus={6001};memo={};result={" + orderInfo + "}";
        handler.sendMessage(handler.obtainMessage(what, result));
        return true;
    }
}
