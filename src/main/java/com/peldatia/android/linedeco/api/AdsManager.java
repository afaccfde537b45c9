/*
 * Starts the ads connection, but only for a logged-in user. When a session id is stored, it is
 * used directly as the billing id. When the stored id is empty, the current user is fetched first,
 * and BillingIdCallback then supplies the id, caches it and calls connectAdsSdk.
 */
package com.peldatia.android.linedeco.api;

import android.app.Activity;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.linecorp.ads.sdk.android.h;

public class AdsManager {

    public static void startAds(Activity activity) {
        if (!SessionManager.isLoggedIn()) {
            return;
        }

        String billingId = LineDecoApplication.getSessionId();
        if (billingId.isEmpty()) {
            ApiManager.fetchCurrentUser(new BillingIdCallback(activity));
        } else {
            AppLog.debug("LineAdsManager", "else LineDecoApplication.getBillingId():" + billingId);
            connectAdsSdk(activity, billingId);

        }
    }

    /**
     * Package-private so BillingIdCallback can call it once the id arrives. An OfferwallOpener
     * wrapping the same instance is handed to requestConnect as its Runnable.
     */
    static void connectAdsSdk(Activity activity, String billingId) {
        h adsSdk = h.getInstance();
        adsSdk.requestConnect(activity, "YOUR_ADS_APP_KEY",
            "YOUR_ADS_CLIENT_KEY", billingId, new OfferwallOpener(adsSdk));
    }
}
