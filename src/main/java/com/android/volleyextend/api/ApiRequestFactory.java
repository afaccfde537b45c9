/*
 * Builds the ApiRequest subclass that matches the endpoint's category. DECO, DECO_AUTH and HTML
 * first get a Push-Conversion-Condition header added to the spec. DECO_AUTH falls through to share
 * SessionApiRequest with LOG, which gets no push header.
 */
package com.android.volleyextend.api;

import com.android.volley.Response;
import com.android.volleyextend.api.request.DecoApiRequest;
import com.android.volleyextend.api.request.HtmlApiRequest;
import com.android.volleyextend.api.request.SessionApiRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.mplatformpushlib.core.PushClient;

public class ApiRequestFactory {
    private static final String TAG = ApiRequestFactory.class.getSimpleName();


    public static <T> ApiRequest<T> create(ApiRequestSpec request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        ApiRequest<T> api = null;
        switch (request.getService().getCategory()) {
            case DECO:
                addPushConversionHeader(request);
                api = new DecoApiRequest<T>(request, listener, errorListener);
                break;
            case DECO_AUTH:
                addPushConversionHeader(request);
                // fall through
            case LOG:
                api = new SessionApiRequest<T>(request, listener, errorListener);
                break;
            case HTML:
                addPushConversionHeader(request);
                api = new HtmlApiRequest<T>(request, listener, errorListener);
                break;
            default:
                break;
        }
        return api;
    }

    /**
     * This runs before the request constructor, so the header is already in the spec when
     * ApiRequest reads the spec's headers; the spec's header map must accept put.
     */
    private static void addPushConversionHeader(ApiRequestSpec request) {
        String pushConversionCondition = PushClient.getInstance(LineDecoApplication.getAppContext()).getConversionString();
        AppLog.debug(TAG, "pushConversionCondition : " + pushConversionCondition);
        // Calling this twice on one spec replaces the value under the same key rather than adding
        // a second header.
        request.getHeaders().put("Push-Conversion-Condition", pushConversionCondition);
    }
}
