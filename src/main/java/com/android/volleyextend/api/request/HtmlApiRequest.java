/*
 * parseResponse decodes the raw body with DecoApiRequest.readBody and returns it as the result,
 * with the cache headers parsed from the response.
 */
package com.android.volleyextend.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volleyextend.api.ApiRequest;
import com.android.volleyextend.api.ApiRequestSpec;

/**
 * A request whose answer is a page: the body is delivered as a String.
 */
public class HtmlApiRequest<T> extends ApiRequest<T> {

    public HtmlApiRequest(ApiRequestSpec request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseResponse(NetworkResponse response) {
        // The cast is unchecked, so T must be String; any other type fails with ClassCastException
        // where the listener uses the value.
        return Response.success((T) DecoApiRequest.readBody(response), HttpHeaderParser.parseCacheHeaders(response));
    }
}
