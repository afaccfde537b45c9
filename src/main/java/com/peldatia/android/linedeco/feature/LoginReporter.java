/*
 * Keeps a fixed list of nine apps whose install state goes into a login report. Each report is
 * built and sent by a ReportRequest on a new thread, so the caller's thread does not wait for the
 * package lookups or the network.
 */
package com.peldatia.android.linedeco.feature;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LoginReporter {
    /**
     * The list order sets the order of the query parameters, and each label is used as a parameter
     * name.
     */
    final static List<LoginAppInfo> loginApps = new ArrayList<LoginAppInfo>();
    static {
        loginApps.add(new LoginAppInfo("jp.quatenex.line.android", "LINE"));
        loginApps.add(new LoginAppInfo("com.google.android.apps.plus", "GOOGLEP"));
        loginApps.add(new LoginAppInfo("com.facebook.katana", "FB"));
        loginApps.add(new LoginAppInfo("com.twitter.android", "TWITTER"));
        loginApps.add(new LoginAppInfo("com.nhn.android.search", "NAVER"));
        loginApps.add(new LoginAppInfo("com.tencent.mm", "WECHAT"));
        loginApps.add(new LoginAppInfo("com.tencent.mobileqq", "QQ"));
        loginApps.add(new LoginAppInfo("com.tencent.mobileqqi", "QQI"));
        loginApps.add(new LoginAppInfo("com.sina.weibo", "SINAW"));
    }

    public static void reportLoginMethod(Context context, String screen) {
        new Thread(new ReportRequest(context, screen)).start();
    }
}
