// Stand-in for the Facebook SDK's GraphRequest: answers on the main thread from the local
// account only. A token that is not the current one gets error 190/460; "me" or the account's id
// gives the account's fields (id, names, gender: those named in "fields", else all);
// ".../invitable_friends" an empty list; any other path error 100.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    /** The local account's gender, as the Graph API names it. */
    static final String LOCAL_USER_GENDER = "female";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, HttpMethod.GET, callback);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void executeAsync() {
        // In this stub the answer is built at once from the current token and profile on the
        // calling thread, and only the callback is posted to the main looper; the SDK sends the
        // request to the Graph API in the background.
        final GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse answer() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        String token = accessToken != null ? accessToken.getToken() : parameters.getString("access_token");
        if (current == null || token == null || !token.equals(current.getToken())) {
            return new GraphResponse(null, new FacebookRequestError(190, 460, "The access token is not valid"));
        }
        String path = graphPath == null ? "" : graphPath;
        String account = "me".equals(path) || current.getUserId().equals(path) ? path : null;
        try {
            if (account != null) {
                return new GraphResponse(accountFields(current), null);
            }
            if (path.endsWith("/invitable_friends")) {
                return new GraphResponse(new JSONObject().put("data", new JSONArray()), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(1, 0, e.getMessage()));
        }
        return new GraphResponse(null, new FacebookRequestError(100, 0, "Unknown path " + path));
    }

    private JSONObject accountFields(AccessToken current) throws JSONException {
        JSONObject all = new JSONObject();
        all.put("id", current.getUserId());
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            String name = profile.getName();
            all.put("name", name);
            all.put("first_name", name.substring(0, Math.max(name.indexOf(' '), 0)));
            all.put("last_name", name.substring(name.indexOf(' ') + 1));
            all.put("gender", LOCAL_USER_GENDER);
        }
        String fields = parameters.getString("fields");
        if (fields == null) {
            return all;
        }
        JSONObject picked = new JSONObject();
        for (String field : fields.split(",")) {
            if (all.has(field.trim())) {
                picked.put(field.trim(), all.get(field.trim()));
            }
        }
        return picked;
    }
}
