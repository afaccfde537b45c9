/*
 * A Runnable that calls openOfferwall on the held instance, using the API key read from ApiManager
 * when run() is called.
 */
package com.peldatia.android.linedeco.api;

import com.linecorp.ads.sdk.android.h;

final class OfferwallOpener implements Runnable {
    final h adsSdk;

    OfferwallOpener(h adsSdk) {
        this.adsSdk = adsSdk;
    }

    @Override
    public void run() {
        adsSdk.openOfferwall(ApiManager.getApiKey());
    }
}
