/*
 * Background task for the last step of a WeChat login. It POSTs to the userinfo URL that
 * WechatLogin builds and copies the nickname, avatar URL, city, province, country and sex from the
 * JSON reply into the given SocialAccount. It then reports through the provider's notifySuccess or
 * notifyError. WechatUserInfoCallback starts it after the authorization code has been exchanged.
 */
package com.peldatia.android.linedeco.feature;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.bean.ErrorType;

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

class WechatFullUserInfoTask extends AsyncTask {

    final WechatLogin provider;
    final String url;
    final HttpClient client;
    final SocialAccount info;
    final LoginListener callback;

    WechatFullUserInfoTask(WechatLogin provider, String url, HttpClient client, SocialAccount info, LoginListener callback) {
        this.provider = provider;
        this.url = url;
        this.client = client;
        this.info = info;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on AsyncTask's worker thread, so the provider callbacks below are invoked off the
        // main thread.
        return requestFullUserInfo((Void[]) params);
    }

    protected String requestFullUserInfo(Void... voids) {
        try {
            URI uri = new URI(url);
            // The query string stays in the URI; the POST has no body.
            HttpPost post = new HttpPost();
            post.setURI(uri);
            HttpResponse response = client.execute(post);
            String body = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            try {
                // getString and getInt throw when a key is missing, so one absent field fails the
                // whole step before anything is copied into the account.
                JSONObject rootResponse = new JSONObject(body);
                String nickname = rootResponse.getString("nickname");
                String headImageUrl = rootResponse.getString("headimgurl");
                String city = rootResponse.getString("city");
                String country = rootResponse.getString("country");
                String province = rootResponse.getString("province");
                int sex = rootResponse.getInt("sex");
                info.setNickname(nickname);
                info.setHeadImageUrl(headImageUrl);
                info.setCity(city);
                info.setCountry(country);
                info.setProvince(province);
                info.setSex(sex);
                provider.notifySuccess(callback, info);
            } catch (JSONException e) {
                e.printStackTrace();
                provider.notifyError(callback, ErrorType.AUTHORIZE_FAILED);
            }
        } catch (URISyntaxException e) {
            SessionManager.hideProgress();
        } catch (ClientProtocolException e) {
            SessionManager.hideProgress();
        } catch (IOException e) {
            SessionManager.hideProgress();
        }
        return null;
    }
}
