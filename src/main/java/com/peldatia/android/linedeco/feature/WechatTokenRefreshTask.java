/*
 * Background task that refreshes WeChat tokens for WechatLogin.verifyToken. It POSTs the refresh
 * URL and reads the new access token, expiry, refresh token and open id from the JSON reply. It
 * records them on the provider and then chains into fetchUserInfo, whose task reports to the same
 * callback. Each caught failure reports false directly.
 */
package com.peldatia.android.linedeco.feature;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class WechatTokenRefreshTask extends AsyncTask {

    final WechatLogin provider;
    final String url;
    final HttpClient client;
    final LoginResultCallback callback;

    WechatTokenRefreshTask(WechatLogin provider, String url, HttpClient client, LoginResultCallback callback) {
        this.provider = provider;
        this.url = url;
        this.client = client;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the worker thread, so onResult may be called off the main thread.
        return requestAccessToken((Void[]) params);
    }

    protected String requestAccessToken(Void... voids) {
        try {
            URI uri = new URI(url);
            HttpPost post = new HttpPost();
            post.setURI(uri);
            HttpResponse response = client.execute(post);
            String body = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            try {
                JSONObject json = new JSONObject(body);
                String accessToken = json.getString("access_token");
                String expiresIn = json.getString("expires_in");
                // expires_in is in seconds. For example, "7200" adds 7,200,000 ms to the current
                // time to give an absolute expiry.
                long expirationTime = (Long.parseLong(expiresIn) * 1000) + System.currentTimeMillis();

                String refreshToken = json.getString("refresh_token");
                String openId = json.getString("openid");
                provider.recordLogin(LoginProvider.WECHAT, accessToken, refreshToken, openId, expirationTime);
                // No onResult is called here on success; the user-info task reports the final
                // result.
                provider.fetchUserInfo(callback);
            } catch (JSONException e) {
                callback.onResult(false);
            }
        } catch (URISyntaxException e) {
            callback.onResult(false);
        } catch (ClientProtocolException e) {
            callback.onResult(false);
        } catch (IOException e) {
            callback.onResult(false);
        }
        return null;
    }

}
