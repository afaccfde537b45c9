/*
 * Decides whether a launch intent targets a web browser, and can turn such an intent into a search
 * intent that keeps the original target component. Availability needs three things: the static
 * enabled flag set through setEnabled, a device from the supported manufacturer list, and a
 * preference read through PreferenceHelper. Browser detection asks the PackageManager which
 * activities can view the fixed search URI, then compares their package names with the intent's
 * component package. All state is one process-wide static flag.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.Manufacturer;
import com.peldatia.android.linedeco.util.ManufacturerResolver;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SearchIntentHelper {

    /**
     * Process-wide and starts false, so isAvailable stays false until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The plain flag is checked first, so the manufacturer lookup and the preference read are
     * skipped while disabled.
     */
    public static boolean isAvailable() {
        return isEnabled() && isSupportedDevice() && PreferenceHelper.isUseSaicraftLink();
    }

    public static void setEnabled(boolean be) {
        SearchIntentHelper.enabled = be;
    }

    /**
     * Joins two string resources with a newline, putting the second in parentheses.
     */
    public static String getSearchLabel() {
        return LineDecoApplication.getStringById(R.string.Saicraft_yahoo_search_edit) + "\n(" + LineDecoApplication.getStringById(R.string.Saicraft_yahoo_search_edit_unlink) + ")";
    }

    /**
     * 검색 대상 intent 가 브라우저인지 여부 반환
     */
    public static boolean isBrowserIntent(Intent intent) {

        // Intents without an explicit component, such as implicit ACTION_VIEW intents, always
        // count as not targeting a browser.
        if (intent != null) {
            ComponentName componentName = intent.getComponent();

            if (componentName != null) {
                String targetPackageName = componentName.getPackageName();
                if (StringUtils.isBlank(targetPackageName)) {
                    return false;
                }

                // The package query runs on every call; its result is not cached.
                List<String> browserPackages = queryBrowserPackages();
                return browserPackages.isEmpty() == false && containsPackage(browserPackages, targetPackageName);
            }
        }

        return false;
    }

    /**
     * 브라우저 package 목록 중에 타겟 package 가 있는지 여부 반환
     */
    private static boolean containsPackage(List<String> browserPackages, String targetPackage) {
        if (browserPackages == null || browserPackages.isEmpty() || StringUtils.isBlank(targetPackage)) {
            return false;
        }

        for (String pagName : browserPackages) {
            // compareTo returns 0 exactly when the strings are equal, so this is a case-sensitive
            // exact match.
            if (pagName.compareTo(targetPackage) == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Intent를 제규격 검색 인텐트로 바꿔줌
     */
    public static Intent toSearchIntent(Intent originIntent) {
        if (originIntent == null) {
            return null;
        }
        // For a URI not in the intent: scheme, parseUri yields an ACTION_VIEW intent with that URI
        // as data. Only the component comes from the original intent; its action, data and extras
        // are not carried over.
        try {
            // 1. 기본 검색 URI
            Intent searchIntent = Intent.parseUri("http://query.sample.example", Intent.URI_INTENT_SCHEME);
            // 2. 원래 intent 의 ComponentName 등록
            searchIntent.setComponent(originIntent.getComponent());
            return searchIntent;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 현재 인식 가능한 브라우저 package 목록 쿼리
     */
    private static List<String> queryBrowserPackages() {
        List<String> browserPackages = new ArrayList<String>();
        PackageManager pm = LineDecoApplication.getPackageManagerInstance();
        /* Retrieve all application packages capable of viewing the search URL */
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse("http://query.sample.example"));
        // Flags 0 returns every matching activity, not only defaults; a package with several
        // browsable activities can appear more than once in the list.
        List<ResolveInfo> lri = pm.queryIntentActivities(i, 0);
        if (lri.size() > 0) {
            for (ResolveInfo ri : lri) {
                ActivityInfo ai = ri.activityInfo;
                ApplicationInfo application = ai.applicationInfo;
                String appPkgName = application.packageName;
                AppLog.error("info", "package name : " + appPkgName);
                browserPackages.add(appPkgName);
            }
        }
        return browserPackages;
    }

    /**
     * Support depends on the manufacturer only: six enumerated Manufacturer values qualify, and
     * any other or unresolved manufacturer does not.
     */
    private static boolean isSupportedDevice() {
        Manufacturer manufacturer = ManufacturerResolver.getManufacturer();
        return (manufacturer == Manufacturer.FUJITSU
                || manufacturer == Manufacturer.KYOCERA
                || manufacturer == Manufacturer.LG
                || manufacturer == Manufacturer.SAMSUNG
                || manufacturer == Manufacturer.SONY
                || manufacturer == Manufacturer.SHARP);
    }

}
