/*
 * Gson TypeToken for LineDecoNewBaseObj<BaseWechatUserInfo>, the same type argument that
 * WechatUserInfoResponseType carries.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseWechatUserInfo;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class WechatUserInfoAltResponseType extends TypeToken<LineDecoNewBaseObj<BaseWechatUserInfo>> {
}
