/*
 * Background task that completes token verification. It POSTs the userinfo URL, copies the
 * nickname and avatar URL from the JSON reply into the given account, and reports true to the
 * LoginResultCallback. Any URI, network or JSON failure reports false.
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

class WechatUserInfoTask extends AsyncTask {

    final WechatLogin provider;
    final String url;
    final HttpClient client;
    /**
     * The current session object from fetchUserInfo, so updates here change the session directly.
     */
    final SocialAccount info;
    final LoginResultCallback callback;

    WechatUserInfoTask(WechatLogin provider,
                       String url,
                       HttpClient client,
                       SocialAccount info,
                       LoginResultCallback callback) {
        this.provider = provider;
        this.url = url;
        this.client = client;
        this.info = info;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on AsyncTask's worker thread, so the callback is invoked there, not on the main
        // thread.
        return requestUserInfo((Void[]) params);
    }

    protected String requestUserInfo(Void... voids) {
        try {
            URI uri = new URI(url);
            HttpPost post = new HttpPost();
            post.setURI(uri);
            HttpResponse response = client.execute(post);
            String body = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            try {
                // A missing nickname or headimgurl key throws JSONException and reports false
                // before either value is written.
                JSONObject rootResponse = new JSONObject(body);
                String nickname = rootResponse.getString("nickname");
                String headImageUrl = rootResponse.getString("headimgurl");
                info.setNickname(nickname);
                info.setHeadImageUrl(headImageUrl);
                callback.onResult(true);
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
