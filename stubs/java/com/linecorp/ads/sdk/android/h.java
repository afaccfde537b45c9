// Stand-in for the LINE Ads SDK's entry point (obfuscated h): no ad service is reached; connecting
// only remembers the activity and user and runs the caller's next step, and the offerwall is the
// stand-in's plain Offerwall page.
package com.linecorp.ads.sdk.android;

import android.app.Activity;
import android.content.Intent;

public class h {

    private static final h instance = new h();

    private Activity activity;
    private String userId;

    public static h getInstance() {
        return instance;
    }

    public void requestConnect(Activity activity, String appKey, String secret, String userId, Runnable onConnected) {
        this.activity = activity;
        this.userId = userId;
        if (onConnected != null) {
            activity.runOnUiThread(onConnected);
        }
    }

    /**
     * Would report the app's install to the ad service; the stand-in sends nothing.
     */
    public void requestInstall() {
    }

    public void openOfferwall(String apiKey) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, Offerwall.class);
        intent.putExtra("apiKey", apiKey);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
}
