// Stand-in for the WeChat SDK's SendAuth: the sign-in request (scope, state) and its answer,
// whose token is the authorization code the app trades with its own server.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String token;
        public String state;
    }
}
