/*
 * Adapts Volley's error callback to a ResponseCallback, so every failure reaches the caller as a
 * WeatherError tagged with the endpoint of the request that failed.
 */
package com.peldatia.towel.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.peldatia.towel.api.logging.ApiLog;
import com.peldatia.towel.api.model.ApiRequest;
import com.peldatia.towel.api.model.WeatherError;

class ErrorListener implements Response.ErrorListener {
    final ResponseCallback callback;
    final ApiRequest requestParams;
    ErrorListener(final ResponseCallback callback, final ApiRequest requestParams) {
        this.callback = callback;
        this.requestParams = requestParams;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ApiLog.error(WeatherRequest.tag, "onErrorResponse:message:" + error.getMessage() + ",getCause:" + error.getCause());
        if (callback != null) {
            // WeatherErrors built by WeatherRequest.parseNetworkResponse already carry the
            // server's code and pass through unchanged. Any other VolleyError, such as a timeout
            // or ParseError, is wrapped with status -1, which differs from the 0 that
            // WeatherClient uses when a request cannot be built.
            if (error instanceof WeatherError) {
                callback.onError((WeatherError) error);
            } else {
                WeatherError weatherError = new WeatherError(requestParams.getWeatherRequestType(), -1, error.getMessage(), error.getCause(),
                        error.getNetworkTimeMs());
                callback.onError(weatherError);
            }
        }
    }
}
