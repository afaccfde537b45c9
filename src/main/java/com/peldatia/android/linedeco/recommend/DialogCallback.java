package com.peldatia.android.linedeco.recommend;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * The theme icon could not be loaded: the chain ends and no notification is shown.
 */
class DialogCallback implements Response.ErrorListener {

    final IconLoadCallback iconLoadCallback;

    DialogCallback(IconLoadCallback iconLoadCallback) {
        this.iconLoadCallback = iconLoadCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.warn("AppRecommendService", "theme icon not loaded from " + iconLoadCallback.iconUrl + ": " + error);
    }
}
