/*
 * Gson TypeToken subclass that keeps the full generic type LineDecoNewBaseObj<BaseWechatUserInfo>
 * readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseWechatUserInfo;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class WechatUserInfoResponseType extends TypeToken<LineDecoNewBaseObj<BaseWechatUserInfo>> {
}
