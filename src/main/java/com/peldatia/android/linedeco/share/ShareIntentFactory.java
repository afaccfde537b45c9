package com.peldatia.android.linedeco.share;

import com.peldatia.android.linedeco.event.EventCode;

import java.util.HashMap;
import java.util.Map;

/**
 * The share apps the app knows by package: those that get the item image with the message, and
 * the name each one is counted under.
 */
public class ShareIntentFactory {

    /**
     * Apps that are sent the item's share image, downloaded first, along with the text.
     */
    public static final String[] packageNames = {"jp.quatenex.line.android", "com.kakao.talk", "com.tencent.mm",
            "com.twitter.android", "com.instagram.android", "com.whatsapp"};

    static final Map<String, EventCode> SHARE_EVENTS = new HashMap<String, EventCode>();

    static {
        SHARE_EVENTS.put("jp.quatenex.line.android", EventCode.SHARE_BY_LINE);
        SHARE_EVENTS.put("com.facebook.katana", EventCode.SHARE_BY_FACEBOOK);
        SHARE_EVENTS.put("com.tencent.mm", EventCode.SHARE_BY_WECHAT);
        SHARE_EVENTS.put("com.google.android.apps.plus", EventCode.SHARE_BY_GOOGLEPLUS);
        SHARE_EVENTS.put("com.instagram.android", EventCode.SHARE_BY_INSTAGRAM);
        SHARE_EVENTS.put("com.twitter.android", EventCode.SHARE_BY_TWITTER);
        SHARE_EVENTS.put("com.android.mms", EventCode.SHARE_BY_SMS);
        SHARE_EVENTS.put("com.google.android.gm", EventCode.SHARE_BY_EMAIL);
        SHARE_EVENTS.put("com.android.email", EventCode.SHARE_BY_EMAIL);
        SHARE_EVENTS.put("com.pinterest", EventCode.SHARE_BY_PINTEREST);
        SHARE_EVENTS.put("com.tumblr", EventCode.SHARE_BY_TUMBLR);
        SHARE_EVENTS.put("com.kakao.talk", EventCode.SHARE_BY_KAKAOTALK);
    }

    /**
     * The share medium sent with the share count: "line", "facebook"... for a known app, else
     * the package name.
     */
    public static String getShareLabel(String packageName) {
        EventCode code = SHARE_EVENTS.get(packageName);
        return code == null ? packageName : code.getCode().substring("share.".length());
    }
}
