/*
 * Bridges the WeChat SDK and the app's login flow. If the launch intent is not an SDK callback,
 * the activity sends a SendAuth request. The reply comes back through onNewIntent or a fresh
 * launch and goes to handleIntent and then onResp. onResp stores the token in
 * SessionManager.pendingTag and lets a live WechatLogin show its popup before finishing. Stopping
 * the activity also hides progress and finishes it.
 */
package com.peldatia.android.linedeco.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Intent intent = getIntent();
        boolean already = api.handleIntent(intent, this);
        if (!already) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "line_deco";
            api.sendReq(req);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SessionManager.hideProgress();
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            WechatLogin wechatLogin = (WechatLogin) SessionManager.getAuthProvider();
            SessionManager.pendingTag = resp.token;
            // The popup is shown only when a WechatLogin provider exists and its activity is still
            // alive; the token is stored either way.
            if (wechatLogin != null && ActivityHelper.isActivityAlive(wechatLogin.activity)) {
                ((WechatLogin) SessionManager.getAuthProvider()).shouldShowPopup();
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent before that intent is
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
