/*
 * Assembles what one API call needs from an ApiEndpoint: its URI, a default header map and a
 * default body parameter map. The constructor builds the base URI, fills the defaults, then
 * substitutes {key} path placeholders and appends query pairs, and each step rebuilds the URI from
 * the one before. The header and parameter maps are held by reference, so edits through
 * getHeaders, getParams or addParams change what the spec carries.
 */
package com.android.volleyextend.api;

import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.util.UuidUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class ApiRequestSpec {

    private Uri uri;
    private Map<String, String> headers;
    private Map<String, Object> params;
    private ApiEndpoint service;

    public ApiRequestSpec(ApiEndpoint service) {
        this(service, null, null);
    }

    public ApiRequestSpec(ApiEndpoint service, Map<String, String> pathParams, List<NameValuePair> query) {
        this.service = service;
        // The URI must exist before applyPathParams and appendQuery run, because both read it and
        // rebuild it.
        this.uri = this.service.buildUri();
        this.params = defaultParams();
        this.headers = defaultHeaders();
        applyPathParams(pathParams);
        appendQuery(query);
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * A null or empty list leaves the URI unchanged. Pairs are added to any query already present,
     * so a repeated name appears twice.
     */
    public void appendQuery(List<NameValuePair> query) {
        if(query != null && query.size() > 0) {
            Uri.Builder builder = uri.buildUpon();
            for(NameValuePair nvp : query) {
                builder.appendQueryParameter(nvp.getName(), nvp.getValue());
            }
            uri = builder.build();
        }
    }

    /**
     * Replaces plain text in the encoded path, so "/items/{id}" with id=42 becomes "/items/42".
     * Values go in unescaped, placeholders with no matching key stay as they are, and a null value
     * makes String.replace throw.
     */
    public void applyPathParams(Map<String, String> pathParams) {
        if(pathParams != null && pathParams.size() > 0) {
            String path = uri.getEncodedPath();
            for(String key : pathParams.keySet()) {
                path = path.replace("{"+key+"}", pathParams.get(key));
            }
            Uri.Builder builder = uri.buildUpon();
            builder.encodedPath(path);
            uri = builder.build();
        }

    }

    public Map<String, String> getHeaders() {
        return headers;
    }
    public Map<String, Object> getParams() {
        return params;
    }
    /**
     * An entry with the same key replaces the default; for example, passing language overrides the
     * value from ApiManager.
     */
    public void addParams(Map<String,Object> params) {
        this.params.putAll(params);
    }

    public ApiEndpoint getService() {
        return service;
    }

    /**
     * 공통값 세팅 필요할때 여기서
     */
    private static Map<String, Object> defaultParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("language", ApiManager.getLanguage());
        params.put("regionCode", ApiManager.getCountry());
        params.put("userAgent", LineDecoApplication.buildDefaultParams());
        params.put("installStatus", installParams());
        return params;
    }

    private static Map<String, Object> installParams() {
        Map<String, Object> installStatus = new HashMap<>();
        installStatus.put("uuid", UuidUtil.getUuid(LineDecoApplication.getAppContext()));
        installStatus.put("usingDays", UuidUtil.getDaysSinceInstall(LineDecoApplication.getAppContext()));
        return installStatus;
    }

    /**
     * Timestamp is read once, when the spec is built, so a spec reused later sends the same value.
     */
    private final static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", ApiManager.getApiKey());
        headers.put("Timestamp", "" + ApiManager.getCurrentTimeToken());
        return headers;
    }
}
