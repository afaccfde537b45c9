/*
 * parseResponse decodes the body with readBody, has DecoUtils parse it as the ApiRequest config's
 * result type, and then turns the wrapper's code into either a success carrying the payload and
 * the cache headers, or a VolleyError; readBody is package-visible so HtmlApiRequest can share it.
 */
package com.android.volleyextend.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volleyextend.api.ApiRequest;
import com.android.volleyextend.api.ApiRequestSpec;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.peldatia.android.linedeco.util.DecoUtils;

import java.io.UnsupportedEncodingException;

/**
 * A content server request: the JSON answer is read as the endpoint's result type, and its payload
 * is delivered. A result code other than 200 becomes a VolleyError named for that ErrorType.
 */
public class DecoApiRequest<T> extends ApiRequest<T> {

    public DecoApiRequest(ApiRequestSpec request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }

    @Override
    protected Response<T> parseResponse(NetworkResponse response) {
        LineDecoNewBaseObj<T> result = DecoUtils.fromJson(readBody(response), getConfig().getResultType());
        // A body that DecoUtils cannot turn into a result gives a null Response rather than an
        // error.
        if (result == null) {
            return null;
        }
        // Only the OK type's number counts as success; any other code, known or not, becomes an
        // error.
        if (result.getCode() != ErrorType.OK.getTypeNo()) {
            ErrorType errorType = ErrorType.get(result.getCode());
            // A code with no ErrorType falls back to UNKNOWN_ERROR, so the error message is always
            // an ErrorType name.
            return Response.error(new VolleyError((errorType != null ? errorType : ErrorType.UNKNOWN_ERROR).name()));
        }
        return Response.success(result.getPayload(), HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * The charset comes from the Content-Type header and defaults to UTF-8. If that charset is not
     * supported, the platform's default charset is used instead.
     */
    static String readBody(NetworkResponse response) {
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }
}
