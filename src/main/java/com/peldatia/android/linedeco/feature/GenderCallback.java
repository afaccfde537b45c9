/*
 * Reads the user's gender from a Facebook Graph response into the social account, then reports
 * login success to the auth provider. Male and female each set a numeric sex code and send a flag
 * event to the platform client. Any other value, or a missing JSON body, sets code 0 and sends no
 * event.
 */
package com.peldatia.android.linedeco.feature;

import android.util.Log;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.mplatform.client.PlatformClient;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

class GenderCallback implements GraphRequest.Callback {

  final FacebookAuthProvider host;

  final SocialAccount genderTarget;

  final LoginListener request;

  GenderCallback(FacebookAuthProvider host, SocialAccount genderTarget, LoginListener request) {
    this.host = host;
    this.genderTarget = genderTarget;
    this.request = request;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    JSONObject jsonObject = response.getJSONObject();
    PlatformClient platformClient = PlatformClient.getInstance(LineDecoApplication.getAppContext());
    try {
      if (jsonObject != null) {
        // getString throws JSONException when the field is absent; the catch logs it and leaves
        // the account's sex value unchanged.
        String gender = jsonObject.getString("gender");

        // 1: male, 2: female, 0: not selected
        if (gender.equals("male")) {
          genderTarget.setSex(1);
          if (platformClient != null) {
            // Sends true for male and false for female, and skips the event when no platform
            // client instance is available.
            platformClient.sendFlagEvent(true);
          }
        } else if (gender.equals("female")) {
          genderTarget.setSex(2);
          if (platformClient != null) {
            platformClient.sendFlagEvent(false);
          }
        } else {
          genderTarget.setSex(0);
        }
      } else {
        genderTarget.setSex(0);
      }
    } catch (JSONException e) {
      AppLog.error(FacebookAuthProvider.tag, Log.getStackTraceString(e));
    }
    // Always runs, even after a JSON error, so login completes without gender.
    host.notifySuccess(request, genderTarget);
  }

}
