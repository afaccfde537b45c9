// Stand-in for Alipay's secure-payment helper: it checks for the Alipay payment app and reports to
// the listener. The stand-in payer (MobileSecurePayer) is always at hand, so the check always
// reports it up to date.
package com.alipay.android.appDemo4;

import android.app.Activity;

public class MobileSecurePayHelper {

    public interface OnUpdateCompleteListener {
        void onAlreadyUpdate();

        void onReadyToInstall(String filepath);

        void onError(int error);
    }

    private OnUpdateCompleteListener listener;

    public MobileSecurePayHelper(Activity activity) {
    }

    public void setOnInstallCompleteListener(Activity activity, OnUpdateCompleteListener listener) {
        this.listener = listener;
    }

    public void detectMobile_sp() {
        if (listener != null) {
            listener.onAlreadyUpdate();
        }
    }
}
