/*
 * Takes the fetched user and connects the ads with that user's billing id. It also stores the id
 * as the session id, so later startAds calls skip the fetch. On error nothing runs, so no
 * connection is attempted.
 */
package com.peldatia.android.linedeco.api;

import android.app.Activity;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.util.logging.AppLog;

final class BillingIdCallback implements ResultCallback<BaseUser> {
    final Activity activity;

    BillingIdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseUser result) {
        // This fallback is used when the user or its billing id is null. It is passed to
        // connectAdsSdk but is not stored as the session id.
        String billingId = "userId";
        if (result != null && result.getBillingId() != null) {
            AppLog.debug("LineAdsManager", "result.getBillingId():" + result.getBillingId());
            billingId = result.getBillingId();
            LineDecoApplication.setSessionId(billingId);
        }
        AdsManager.connectAdsSdk(activity, billingId);
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
