/*
 * VolleyError subclass carrying the endpoint, a status code and a message for a failed weather
 * call. Status is the server's envelope code from WeatherRequest, -1 when ErrorListener wraps
 * another Volley error, or 0 when WeatherClient cannot build the request.
 */
package com.peldatia.towel.api.model;

import com.android.volley.VolleyError;

public class WeatherError extends VolleyError {
    public final static int INVALID_PARAMETER = 2000;
    public final static int INVALID_TIMESTAMP = 2001;
    public final static int INVALID_TOKEN = 2002;

    /**
     * Fixed at construction; the other fields have setters.
     */
    private final int status;
    private String message;
    private Throwable throwable;
    private long networkTimeMS;

    private WeatherEndpoint weatherRequestType;

    public WeatherError(final WeatherEndpoint weatherRequestType, final int status, final String message, final Throwable throwable, long networkTimeMS) {
        this.weatherRequestType = weatherRequestType;
        this.status = status;
        this.message = message;
        this.throwable = throwable;
        this.networkTimeMS = networkTimeMS;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this class's own field, so setMessage changes what getMessage reports, independently
     * of VolleyError's message.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(final Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Volley's network time in milliseconds, or 0 when nothing was sent.
     */
    public long getNetworkTimeMS() {
        return networkTimeMS;
    }

    public void setNetworkTimeMS(int networkTimeMS) {
        this.networkTimeMS = networkTimeMS;
    }

    public WeatherEndpoint getWeatherRequestType() {
        return weatherRequestType;
    }

    public void setWeatherRequestType(final WeatherEndpoint weatherRequestType) {
        this.weatherRequestType = weatherRequestType;
    }
}
