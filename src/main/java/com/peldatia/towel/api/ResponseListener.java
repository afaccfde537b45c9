/*
 * Forwards each successfully parsed Volley result, after a debug log, to the callback's onSuccess;
 * with a null callback the result is only logged.
 */
package com.peldatia.towel.api;

import com.android.volley.Response;
import com.peldatia.towel.api.logging.ApiLog;

class ResponseListener implements Response.Listener {
    final ResponseCallback callback;
    ResponseListener(final ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object response) {
        ApiLog.debug(WeatherRequest.tag, "onResponse:" + response);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
