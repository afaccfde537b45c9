/*
 * Builds everything one weather call needs at construction time: the lat/lon query, a timestamp,
 * an HMAC access token and the client-id header. The constructor fills encryptionParams before
 * calling getAuthString, which serializes that map to JSON and signs it with the manifest API key.
 * The same timestamp goes into the signature and the X-Timestamp header. WeatherRequest later
 * reads getRequestUrl, getHeaders and getWeatherRequestType.
 */
package com.peldatia.towel.api.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.peldatia.towel.api.HmacSigner;
import com.peldatia.towel.api.WeatherClient;
import com.peldatia.towel.api.logging.ApiLog;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ApiRequest {
    private final String TAG = ApiRequest.class.getSimpleName();

    private final WeatherEndpoint weatherRequestType;
    private Map<String, String> params;
    private final Map<String, String> headers;
    private final Context context;
    /**
     * TreeMap keys give the signed JSON a fixed order: params, timestamp, url, with lat before lon
     * inside params.
     */
    private final Map encryptionParams;


    public ApiRequest(final Context context, final Double latitude, final Double longitude, final WeatherEndpoint weatherRequestType)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        this.context = context;
        this.weatherRequestType = weatherRequestType;

        final Map params = new TreeMap<>();
        // Coordinates are unboxed here, so both must be non-null.
        params.put("lat", Double.toString(latitude));
        params.put("lon", Double.toString(longitude));
        this.params = params;

        // Seconds since the epoch, not milliseconds.
        final String timestamp = Long.toString(System.currentTimeMillis() / 1000);

        encryptionParams = new TreeMap<String, Object>();
        // getPath reads weatherRequestType, so that field must be assigned first.
        encryptionParams.put("url", getPath());
        encryptionParams.put("params", this.params);
        encryptionParams.put("timestamp", timestamp);

        final Map headers = new HashMap<String, String>();
        // The token depends on every entry of encryptionParams, so it must be computed after the
        // map is complete.
        headers.put("X-Access-Token", getAuthString());
        headers.put("X-Timestamp", timestamp);
        // The client id normally comes from the package name. When useDevServer is set it comes
        // from the manifest meta-data entry "dummyName", and if the package lookup fails the
        // header is left out.
        if (!WeatherClient.useDevServer) {
            headers.put("X-Client-Id", context.getPackageName());
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                headers.put("X-Client-Id", appInfo.metaData.getString("dummyName"));
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        this.headers = headers;
    }

    /**
     * Returns null when the package lookup fails or the application info or meta-data is missing,
     * which leaves the X-Access-Token header null. Otherwise it returns the lowercase hex
     * HMAC-SHA256 of JSON such as {"params":{"lat":"10.0","lon":"20.0"},"timestamp":…,"url":…}.
     */
    private String getAuthString() throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        String paramsEncrypted = new Gson().toJson(encryptionParams);
        String params = null;

        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            ApiLog.error(TAG, "ApplicationInfo is NULL. You have to set valid Context:" + Log.getStackTraceString(e));
            return params;
        }
        if (appInfo == null) {
            ApiLog.error(TAG, "ApplicationInfo is NULL.");
        } else {
            final Bundle metaData = appInfo.metaData;
            if (metaData == null) {
                ApiLog.error(TAG, "META_DATA is NULL.");
            } else {
                final String apiKey = metaData.getString("com.peldatia.towel.API_KEY");
                if (apiKey == null) {
                    ApiLog.error(TAG, "API_KEY is NULL. Is API_KEY in an AndroidManifest.xml?");
                }

                params = HmacSigner.sign(paramsEncrypted, apiKey);
                if (params == null) {
                    throw new NullPointerException("EncryptionString is NULL");
                }
            }
        }
        return params;
    }


    public WeatherEndpoint getWeatherRequestType() {
        return weatherRequestType;
    }

    public String getPath() {
        return weatherRequestType.getApi();
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The headers and token were fixed in the constructor from the original map, so a map set here
     * changes only the query built by getRequestUrl.
     */
    public void setParams(final Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     *
     * @return path로 지정 된 API URI
     */
    public String getRequestUrl() {
        // The dev flag picks the host; the setting read next overrides both host and scheme.
        String apiHost = WeatherClient.useDevServer ? "dev.weather-api.example" : "weather-api.example";
        // The setting linedeco.server ("host:port") points the client at that server over plain http.
        String server = System.getProperty("linedeco.server");
        final Uri.Builder builder =  new Uri.Builder()
                .scheme(server != null ? "http" : "https")
                .encodedAuthority(server != null ? server : apiHost)
                .path(weatherRequestType.getApi());
        // Parameters are appended in the map's iteration order and encoded by Uri.Builder. With
        // the constructor's TreeMap, 10.0 and 20.0 give "?lat=10.0&lon=20.0" after the endpoint
        // path.
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

}
