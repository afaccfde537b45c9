/*
 * Decides whether the installed app version meets a minimum version sent by the server.
 * fetchMinimumVersion starts the request through ApiManager, and the adapter feeds the response to
 * isVersionSupported. isStartVersionSupported applies the same test to the force-update version in
 * the start info. Both treat a missing response, a non-zero code or an absent version as
 * supported, and both compare against LineDecoApplication.getVersionName with isVersionNewer.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseInitialStartInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseMinimumVersion;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.StringTokenizer;

/**
 * 現在のバージョン情報の比較をサポートするためのクラス。
 */
public class VersionUtil {

    private final static String tag = VersionUtil.class.getSimpleName();

    /**
     * 現在のバージョンがサポート可能か確認する。
     *
     * @param versionCheckListener {@link VersionCheckListener}
     */
    public static void fetchMinimumVersion(VersionCheckListener versionCheckListener) {
        // Returns at once; the listener is called later through MinimumVersionCallbackAdapter.
        ApiManager.fetchMinimumVersion(new MinimumVersionCallbackAdapter(versionCheckListener));
    }

    /**
     * このアプリがバージョン情報を満たしているか確認する。
     * <p/>
     *
     * @return 現在のバージョンがサポート可能か
     */
    public static boolean isVersionSupported(BaseMinimumVersion baseMinimumVersion) {
        boolean result = true;
        // Code 0 marks a usable response; any other code, or a missing version, leaves result
        // true.
        if (baseMinimumVersion != null && baseMinimumVersion.getCode() == 0 && baseMinimumVersion.getMinimumVersion() != null) {
            result = isVersionNewer(baseMinimumVersion.getMinimumVersion(), LineDecoApplication.getVersionName());
        }

        return result;
    }

    /**
     * このアプリがバージョン情報を満たしているか確認する。
     * <p/>
     *
     * @return 現在のバージョンがサポート可能か
     */
    public static boolean isStartVersionSupported(BaseInitialStartInfo baseInitialStartInfo) {
        boolean result = true;
        if (baseInitialStartInfo != null && baseInitialStartInfo.getCode() == 0 && baseInitialStartInfo.getStartInfo() != null
            && baseInitialStartInfo.getStartInfo().getForceUpdateVersion() != null && baseInitialStartInfo.getStartInfo().getForceUpdateVersion().getMinimumVersion() != null) {

            AppLog.debug(tag, "result:getMinimumVersion:" + baseInitialStartInfo.getStartInfo().getForceUpdateVersion().getMinimumVersion());
            result = isVersionNewer(baseInitialStartInfo.getStartInfo().getForceUpdateVersion().getMinimumVersion(), LineDecoApplication.getVersionName());
        }

        return result;
    }

    /**
     * このアプリのバージョンが比較対象のバージョン以上か確認する。
     *
     * @param version1 比較対象のバージョン {@link String}
     * @param version2 このアプリのバージョン {@link String}
     *
     * @return <br>
     * version1 > version2 : false<br>
     * version1 == version2 : true<br>
     * version1 < version2 : true<br>
     * どちらかが null : true<br>
     */
    private static boolean isVersionNewer(String version1, String version2) {
        AppLog.debug(tag, "compareVersion version1:" + version1 + "/version2:" + version2);
        if (version1 == null || version2 == null) {
            return true;
        }

        // Splits on dots and walks both versions token by token. When one version runs out, its
        // missing tokens act as empty strings, so 1.0 and 1 compare equal.
        StringTokenizer st1 = new StringTokenizer(version1,".");
        StringTokenizer st2 = new StringTokenizer(version2,".");

        int diff = 0;

        boolean result = false;

        while (st1.hasMoreTokens() || st2.hasMoreTokens()) {
            String s1 = null, s2 = null;
            if (st1.hasMoreTokens()) {
                s1 = st1.nextToken();
            }
            if (st2.hasMoreTokens()) {
                s2 = st2.nextToken();
            }

            if (s1 == null) {
                s1 = "";
            }
            if (s2 == null) {
                s2 = "";
            }

            int l1 = s1.length();
            int l2 = s2.length();

            int toCompare = 0;

            // Both tokens are left-padded with zeros to the longer length so digits line up by
            // place value: 10 against 9 becomes 10 against 09.
            if (l1 >= l2) {
                toCompare = l1;
            } else {
                toCompare = l2;
            }

            if (l1 < toCompare) {
                StringBuilder sb = new StringBuilder();
                sb.append(s1);
                for (int i = 0; i < toCompare - l1; i++) {
                    sb.insert(0, "0");
                }

                s1 = sb.toString();
            }

            if (l2 < toCompare) {
                StringBuilder sb = new StringBuilder();
                sb.append(s2);
                for (int i = 0; i < toCompare - l2; i++) {
                    sb.insert(0, "0");
                }

                s2 = sb.toString();
            }

            // Each token must contain only digits; any other character makes Integer.parseInt
            // throw NumberFormatException, which reaches the caller.
            for (int i = 0; i < toCompare; i++) {
                char c1 = s1.charAt(i);
                char c2 = s2.charAt(i);

                int m1 = Integer.parseInt(""+c1);
                int m2 = Integer.parseInt(""+c2);

                // The first differing digit decides, and compareDigits is positive when the app's
                // digit is larger. With minimum 1.10 against app 1.9, the second token compares 1
                // with 0, gives -1, and so the method returns false.
                diff = compareDigits(m1, m2);
                if (diff == 0) {
                    continue;
                } else {
                    result = diff > 0;
                    break;
                }
            }

            if (diff != 0) {
                break;
            }
        }

        // True when the app version was greater or when every digit matched.
        return result || diff == 0;
    }

    /**
     * Returns -1 when d1 is larger and 1 when d2 is larger, the reverse of the usual comparator
     * sign, so a positive value favours the app version.
     */
    private static int compareDigits(int d1, int d2) {
        if (d1 > d2) {
            return -1;
        } else if (d2 > d1) {
            return 1;
        } else {
            return 0;
        }
    }
}
