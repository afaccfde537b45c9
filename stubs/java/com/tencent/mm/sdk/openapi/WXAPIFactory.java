// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat app is reached. A sign-in request is
// granted at once for the one local account with an authorization code made on the device, and
// the answer comes back the way WeChat's does: as an intent to the activity that asked, which
// handleIntent turns into onResp.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class WXAPIFactory {

    static final String EXTRA_AUTH_CODE = "wxapi_stand_in_auth_code";
    static final String EXTRA_AUTH_STATE = "wxapi_stand_in_auth_state";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_AUTH_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.token = intent.getStringExtra(EXTRA_AUTH_CODE);
                resp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registeredAppId == null || !(req instanceof SendAuth.Req)) {
                    return false;
                }
                Intent answer = new Intent(context, context.getClass());
                answer.addFlags(context instanceof Activity ? Intent.FLAG_ACTIVITY_SINGLE_TOP
                        : Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
                answer.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
                context.startActivity(answer);
                return true;
            }
        };
    }
}
