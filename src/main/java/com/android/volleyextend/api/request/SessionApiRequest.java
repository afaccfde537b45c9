package com.android.volleyextend.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volleyextend.api.ApiRequestSpec;

/**
 * A content server request that carries the stored session cookie and keeps the session cookie
 * the server sets.
 */
public class SessionApiRequest<T> extends DecoApiRequest<T> {

    public SessionApiRequest(ApiRequestSpec request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
        addSessionCookie(getHeaders());
    }

    @Override
    protected Response<T> parseResponse(NetworkResponse response) {
        if (response.headers != null) {
            extractSessionCookie(response.headers);
        }
        return super.parseResponse(response);
    }
}
