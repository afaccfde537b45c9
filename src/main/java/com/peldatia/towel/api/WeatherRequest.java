/*
 * Volley request for one weather endpoint: it sends a GET with ApiRequest's signed headers and
 * turns the JSON body into that endpoint's result model. parseNetworkResponse unwraps the
 * ApiResponse envelope, stamps the result, and either succeeds or yields an error. Volley then
 * delivers the outcome to ResponseListener or ErrorListener, both bound to the same
 * ResponseCallback.
 */
package com.peldatia.towel.api;

import android.util.Log;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.peldatia.towel.api.logging.ApiLog;
import com.peldatia.towel.api.model.ApiRequest;
import com.peldatia.towel.api.model.ApiResponse;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.Forecast;
import com.peldatia.towel.api.model.WeatherEndpoint;
import com.peldatia.towel.api.model.WeatherError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WeatherRequest <T> extends JsonRequest {
    final static String tag = WeatherRequest.class.getSimpleName();
    private final Gson gson = new Gson();

    final ApiRequest request;


    public WeatherRequest(final ApiRequest request, final ResponseCallback callback) {
        // Method 0 is Volley's GET, and the null body means only the URL and headers are sent.
        super(
                0, request.getRequestUrl(),
                null,
                new ResponseListener(callback),
                new ErrorListener(callback, request));
        this.request= request;
        // Results are stamped with the local fetch time, so each request must reach the network
        // rather than Volley's cache.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        return request != null ? request.getHeaders() : new HashMap<String, String>();
    }

    @Override
    protected Response<T> parseNetworkResponse(final NetworkResponse networkResponse) {
        try {
            String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            ApiLog.debug(tag, "parseNetworkResponse json" + json);

            // The endpoint supplies the Gson target type. An envelope code of 0 marks success; any
            // other code is a server-side error.
            ApiResponse responseModel = (ApiResponse) gson.fromJson(json, request.getWeatherRequestType().getType());
            if (responseModel != null && responseModel.getCode() == 0) {
                Object result = responseModel.getResult();
                // The stamp records when this device parsed the result. Forecasts also record
                // their endpoint, because 3-hourly and daily results share the Forecast class. Any
                // endpoint not listed falls into the CurrentWeather branch.
                switch (request.getWeatherRequestType()) {
                    case CURRENT_WEATHER:
                    default:
                        ((CurrentWeather) result).setLocalUpdateTime(System.currentTimeMillis());
                        break;
                    case FORECAST_3_HOURLY:
                        ((Forecast) result).setForecastType(WeatherEndpoint.FORECAST_3_HOURLY);
                        ((Forecast) result).setLocalUpdateTime(System.currentTimeMillis());
                        break;
                    case FORECAST_DAILY:
                        ((Forecast) result).setForecastType(WeatherEndpoint.FORECAST_DAILY);
                        ((Forecast) result).setLocalUpdateTime(System.currentTimeMillis());
                        break;
                }
                return Response.success((T) result, HttpHeaderParser.parseCacheHeaders(networkResponse));
            } else {
                // Gson returns null for an empty body, which gives a plain VolleyError. A non-zero
                // code becomes a WeatherError carrying the server's code and message.
                if (responseModel == null) {
                    return Response.error(new VolleyError(networkResponse));
                } else {
                    return (Response<T>) Response.error(new WeatherError(request.getWeatherRequestType(),
                            responseModel.getCode(), responseModel.getMessage(), null, networkResponse.networkTimeMs));
                }
            }
        } catch (Exception e) {
            ApiLog.error(tag, Log.getStackTraceString(e));
            return Response.error(new ParseError(e));
        }
    }
}
