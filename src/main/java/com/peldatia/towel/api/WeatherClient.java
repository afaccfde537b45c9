/*
 * Entry point that turns an endpoint choice and coordinates into a signed ApiRequest, wraps it in
 * a WeatherRequest and hands it to the Volley queue. The three public getters differ only in the
 * WeatherEndpoint they pass to execute. Results and network errors arrive later on the supplied
 * ResponseCallback.
 */
package com.peldatia.towel.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.peldatia.towel.api.model.ApiRequest;
import com.peldatia.towel.api.model.WeatherEndpoint;
import com.peldatia.towel.api.model.WeatherError;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

public class WeatherClient {
    private final String tag = WeatherClient.class.getSimpleName();

    /**
     * Global switch that ApiRequest reads for both the host name and the source of the X-Client-Id
     * header; a change affects only requests built afterwards.
     */
    public static boolean useDevServer = false;

    private RequestQueue requestQueue = null;

    public WeatherClient(final RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void getCurrentWeather(final Context context, final Double latitude, final Double longitude,
            final ResponseCallback listener) {
        execute(context, WeatherEndpoint.CURRENT_WEATHER, latitude, longitude, listener);
    }

    public void getForecast3Hourly(final Context context, final Double latitude, final Double longitude,
            final ResponseCallback listener) {
        execute(context, WeatherEndpoint.FORECAST_3_HOURLY, latitude, longitude, listener);
    }

    public void getForecastDaily(final Context context, final Double latitude, final Double longitude,
            final ResponseCallback listener) {
        execute(context, WeatherEndpoint.FORECAST_DAILY, latitude, longitude, listener);
    }

    private void execute(final Context context, final WeatherEndpoint weatherRequestType, final Double latitude,
            final Double longitude, final ResponseCallback listener) {
        ApiRequest request = null;
        try {
            request = new ApiRequest(context, latitude, longitude, weatherRequestType);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
            // Signing failures are reported synchronously, with status 0 and no network time,
            // before anything is queued.
            listener.onError(new WeatherError(weatherRequestType, 0, e.getMessage(), e.getCause(), 0));
            return;
        }
        WeatherRequest weatherRequest = new WeatherRequest(request, listener);
        // Without a queue the request is built but never sent, and the listener is never called.
        if (this.requestQueue != null) {
            requestQueue.add(weatherRequest);
        }
    }
}
