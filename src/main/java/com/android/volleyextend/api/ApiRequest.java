/*
 * Base class for POST requests built from an ApiRequestSpec; the constructor takes the spec's
 * endpoint, headers and params and sets a growing-timeout retry policy. Volley then calls getBody,
 * which writes the params as JSON, and parseNetworkResponse, which turns any non-200 status into a
 * NetworkError and otherwise runs processResponse. processResponse calls the subclass's
 * parseResponse and replaces an empty result with an UNKNOWN_ERROR VolleyError. Results whose
 * error is not a VolleyError go through postProcessResponse when the endpoint needs a session.
 * extractSessionCookie and addSessionCookie share the session id kept in PreferenceHelper: one
 * saves it from response headers, the other adds it to request headers.
 */
package com.android.volleyextend.api;

import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volleyextend.DefaultRetryPolicy;
import com.android.volleyextend.VolleyLog;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class ApiRequest<T> extends Request<T> {
    
    /**
     * Fallback for getBodyContentType, giving "application/json; charset=utf-8".
     */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    private Map<String, String> headers;
    private Map<String, Object> params;

    private ApiEndpoint config;
    private final Response.Listener<T> listener;

    public ApiRequest(ApiRequestSpec request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // method 1: HTTP POST
        super(1, request.getUri().toString(), errorListener);
        // The timeout starts at 3000 ms and triples per retry (3000, 9000, 27000); the third retry
        // call throws because a count of 3 exceeds 2.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(3000, 2, 2.0f);
        this.setRetryPolicy(policy);

        config = request.getService();
        headers = request.getHeaders();
        params = request.getParams();
        this.listener = listener;

        // Responses are neither read from nor written to Volley's cache.
        setShouldCache(false);
    }

    public ApiEndpoint getConfig() {
        return config;
    }

    @Override
    public byte[] getBody() {
        // An exception from the JSON writer is caught with no action, so the body holds whatever
        // was written before it.
        StringWriter io = new StringWriter();
        try {
			// The params map is written by JSONValue.writeJSONString and then sent as UTF-8 bytes.
			org.json.simple.JSONValue.writeJSONString(params, io);
		} catch (Exception e) {
		}
        try {
            return io.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding throws, leaving Volley a null body.
        return null;
    }
    
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Request.Priority getPriority() {
        // Every request of this type is queued at IMMEDIATE, Volley's highest priority.
        return Request.Priority.IMMEDIATE;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Anything but response.statusCode equal to exactly 200 skips parseResponse entirely.
            if (response.statusCode != 200) {
                return Response.error(new NetworkError());
            }
            // Exceptions from subclass parsing are caught below and returned wrapped in a ParseError
            // instance.
            return processResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyLog.e("Caught Exception", response.data.length, getUrl());

            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void cancel() {
        // The base cancel runs only while isCanceled() reports false; repeat calls only log.
        if (!isCanceled()) {
            super.cancel();
            AppLog.debug("ApiRequest", "call cancel");
        } else {
            AppLog.debug("ApiRequest", "alreay canceled");
        }
    }

    @Override
    public boolean isCanceled() {
        return super.isCanceled();
    }

    private final Response<T> processResponse(NetworkResponse networkResponse) {
        Response<T> parseResponse = parseResponse(networkResponse);

        // check for valid response
        if (parseResponse == null || (parseResponse.result == null && parseResponse.error == null)) {
            // The error message is the enum constant's name, "UNKNOWN_ERROR".
            parseResponse = Response.error(new VolleyError(ErrorType.UNKNOWN_ERROR.name()));
        } else {
            // Post-processing runs only when error is not a VolleyError and the endpoint requires a session.
            if (!(parseResponse.error instanceof VolleyError)) {
                if (requiresSession()) {
                    parseResponse = postProcessResponse(parseResponse);
                }
            }
        }

        return parseResponse;
    }

    /**
     * Returns true when no endpoint was set, so post-processing runs unless an endpoint reports
     * that no auth is needed.
     */
    protected boolean requiresSession() {
        if (config != null) {
            return config.isAuthRequired();
        }
        return true;
    }

    /**
     * Identity by default; called only for non-error results of session endpoints.
     */
    protected Response<T> postProcessResponse(Response<T> parseResponse) {
        return parseResponse;
    }

    @Override
    public String getBodyContentType() {
    	// A "Content-Type" entry in the spec's headers replaces the JSON default.
    	if(this.headers != null){
    		if(this.headers.containsKey("Content-Type")) {
    			return this.headers.get("Content-Type");
    		}
    	}
        return CONTENT_TYPE;
    }
    
    @Override
    protected void deliverResponse(T response) {
    	// With a null listener, successful results are dropped without notice.
    	if(this.listener != null) {
    		this.listener.onResponse(response);
    	}
    }

    /**
     * Subclasses turn a 200 response into a Response; null or empty results become UNKNOWN_ERROR,
     * and thrown exceptions become ParseError.
     */
    protected abstract Response<T> parseResponse(NetworkResponse response);
    

    /**
     * Acts only when the Set-Cookie value itself starts with "session", and then saves the first
     * ';'-separated piece that starts with "session"; for example, "session=abc; Path=/" saves
     * "session=abc".
     */
    protected final void extractSessionCookie(Map<String, String> responseHeaders) {
        if (responseHeaders.containsKey("Set-Cookie")
                && responseHeaders.get("Set-Cookie").startsWith("session")) {
            String cookie = responseHeaders.get("Set-Cookie");
            if (cookie.length() > 0) {
                String[] splitCookie = cookie.split(";");
                for (String scktemp : splitCookie) {
                    if (scktemp.startsWith("session")) {
                        if (StringUtils.isNotBlank(scktemp)) {
                            PreferenceHelper.setAuthSessionId(scktemp);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Puts the session first in the Cookie header, followed by any existing Cookie value; a stored
     * "abc" with an existing "lang=en" gives "session=abc; lang=en". A stored value that already
     * starts with "session" is used as is, and with no stored id the map is left unchanged.
     */
    protected final void addSessionCookie(Map<String, String> headers) {
        String sessionId = PreferenceHelper.getAuthSessionId();
        if (sessionId != null && sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
                if (sessionId.startsWith("session")) {
                    builder.append(sessionId);
                } else {
                    builder.append("session");
                    builder.append("=");
                    builder.append(sessionId);
                }

                if (headers.containsKey("Cookie")) {
                    builder.append("; ");
                    builder.append(headers.get("Cookie"));
                }
            
            AppLog.debug("ApiRequest:addCookie", "session cookie added");
            headers.put("Cookie", builder.toString());    
        }
    }
}
