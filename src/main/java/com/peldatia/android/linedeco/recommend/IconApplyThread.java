package com.peldatia.android.linedeco.recommend;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * The campaign icon could not be loaded: the chain ends and no notification is shown.
 */
class IconApplyThread implements Response.ErrorListener {

    final AppRecommendService service;
    final String packageName;

    IconApplyThread(AppRecommendService service) {
        this.service = service;
        this.packageName = service.packageName;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.warn("AppRecommendService", "campaign icon not loaded for " + packageName + ": " + error);
    }
}
