/*
 * Turns a Volley request failure into an ErrorType for a ResultCallback, after logging the error
 * and the request's service URI. Transport-level failures and empty messages become
 * NETWORK_UNAVAILABLE. Any other message is read as the name of an ErrorType constant, and a
 * message that names no constant becomes UNKNOWN_ERROR.
 */
package com.peldatia.android.linedeco.api;

import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volleyextend.api.ApiRequestSpec;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * 요청 에러를 {@link ResultCallback} 으로 전달하는 클래스<br/>
 */
final class ApiErrorListener implements Response.ErrorListener {
    /**
     * Read only to log the failing request's service URI.
     */
    final ApiRequestSpec request;
    final ResultCallback callback;

    ApiErrorListener(ApiRequestSpec request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.debug("ApiManager", "error:" + error);
        AppLog.debug("ApiManager", "uri:" + request.getService().buildUri());
        AppLog.debug("ApiManager", "error.getMessage():" + error.getMessage());
        // An empty message, or an error of type NetworkError, NoConnectionError, TimeoutError or ParseError, is always reported as
        // NETWORK_UNAVAILABLE, whatever else the message holds.
        if (StringUtils.isEmpty(error.getMessage()) || error instanceof NetworkError || error instanceof NoConnectionError || error instanceof TimeoutError || error instanceof ParseError) {
            callback.onError(ErrorType.NETWORK_UNAVAILABLE);
        } else {
            // valueOf matches the whole message against constant names exactly and
            // case-sensitively: a message of NETWORK_UNAVAILABLE maps to that constant, while
            // network_unavailable throws.
            try {
                ErrorType errorType = ErrorType.valueOf(error.getMessage());
                AppLog.debug("ApiManager", "error.getMessage():errorType.name()" + errorType.name());
                if (errorType != null) {
                    callback.onError(errorType);
                }
            } catch (IllegalArgumentException e) {
                // Reached when the message names no ErrorType constant, so the callback still gets
                // exactly one error.
                callback.onError(ErrorType.UNKNOWN_ERROR);
            }
        }
    }
}
