/*
 * Static helpers for the billing network calls. createHttpClient builds an Apache HttpClient on a
 * connection manager from ClientManagerFactory, with 15-second timeouts. The two post builders
 * wrap a URL and a body as either a UTF-8 form or a UTF-8 text payload. applyApiDelay adds an
 * artificial wait in debug builds.
 */
package jp.quatenex.common.android.billing.net;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import jp.quatenex.common.android.billing.config.BillingConfig;
import jp.quatenex.common.android.billing.util.ClientManagerFactory;
import jp.quatenex.common.android.billing.util.TaggedLogger;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class HttpClientFactory {
    
    public static TaggedLogger logger = new TaggedLogger("billing");

    /**
     * Get a DefaultHttpClient Instance
     */
    public static HttpClient createHttpClient() {

        // The same params object goes to both the connection manager and the client.
        HttpParams params = new BasicHttpParams();
        
        // Set protocol
        ClientConnectionManager ccm = ClientManagerFactory.create(params);
        
        // Set HttpClient
       HttpClient httpClient = new DefaultHttpClient(ccm, params);
        
        // set timeout parameter of HttpClient
        HttpParams httpParams = httpClient.getParams();
        // 15000 ms limits both opening the connection and, through SoTimeout, each wait for data
        // on the socket.
        HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
        HttpConnectionParams.setSoTimeout(httpParams, 15000);
        
        return httpClient;
    }
    
    public static HttpPost createFormPost(String url, ArrayList<NameValuePair> params) {
        HttpPost httpPost = null;
        
        // The HttpPost constructor throws on a malformed URL; that case returns null, so callers
        // must check before executing.
        try {
            httpPost = new HttpPost(url);

        } catch (Exception e) {
            logger.error("getHttpPost HttpPost create", e);
            return null;
        }

        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        // If encoding fails, the post is returned without a body but with the form content type
        // already set.
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            logger.error("getHttpPost setEntity", e);
        }
        
        return httpPost;
    }

    public static HttpPost createTextPost(String url, String json) {

        HttpPost httpPost = new HttpPost(url);

        // For UTF8
        httpPost.setHeader("Content-Type", "text/plain");
        httpPost.setHeader("Accept-Charset", "UTF-8");

        // The body is the UTF-8 bytes of the string; the Content-Type header carries no charset
        // parameter.
        try {
            HttpEntity ent = new ByteArrayEntity(json.getBytes("UTF8"));
            httpPost.setEntity(ent);
        } catch (UnsupportedEncodingException e) {
        }

        return httpPost;
    }
    
    /**
     * When BillingConfig.debug is set, sleeps for BillingConfig.timeout milliseconds on the
     * calling thread; otherwise returns at once. An interruption ends the wait early.
     */
    public static void applyApiDelay() {
        if (BillingConfig.debug) {
            logger.debug("checkApiDelay start");
            try {
                Thread.sleep(BillingConfig.timeout);
            } catch (InterruptedException e) {
            }
            logger.debug("checkApiDelay end");
        }
    }
}
