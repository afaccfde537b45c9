/*
 * Holds static caches of installed launcher apps, their package names and server-supplied icon
 * mappings, and matches icons to apps using them. loadInstalledApps or loadLauncherPackages fill
 * the lists from the PackageManager, and updateIconMappings replaces the table keyed by icon id.
 * The lookup methods only read these caches, so they find nothing until loading has run. Matching
 * tries, in order: a recently used app key from PreferenceHelper, the mapping's androidPackage
 * list, its packageSearch list (filtered by searchExcept and appNotKeyword), and finally its
 * appKeyword list. Most public methods are synchronized on the class.
 */
package com.peldatia.android.linedeco.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.util.SparseArray;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfoExtend;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconMapping;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconMappingList;
import com.peldatia.android.linedeco.util.LocaleHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class IconPackageBO {
    /**
     * Holds launcher activities with the locale group first. loadInstalledApps clears and rebuilds
     * this same list in place, so any reference obtained from getInstalledApps sees each reload.
     */
    private static List<ItemAppInfo> installedApps = Collections.synchronizedList(new ArrayList<ItemAppInfo>());

    /**
     * Package names that have at least one launcher activity, each stored once. Both load methods
     * clear and refill this list.
     */
    private static List<String> launcherPackages = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Returns the live list itself, so a caller iterating it during a reload can see it change.
     */
    public synchronized static List<ItemAppInfo> getInstalledApps() {
        return installedApps;
    }

    /**
     * ensureIconDataLoaded uses this to decide whether a request is needed. It is true when either
     * the mapping table or the app list is empty.
     */
    public static boolean isIconDataEmpty() {
        return iconMappings == null || iconMappings.size() == 0 || getInstalledApps() == null
            || getInstalledApps().size() == 0;
    }

    public synchronized static List<String> getLauncherPackages() {
        return launcherPackages;
    }

    /**
     * Set to the time the last loadInstalledApps finished; stays null until the first load.
     */
    public static Date lastUpdated = null;

    private static boolean isAppListEmpty() {
        return getInstalledApps() == null || getInstalledApps().size() == 0;
    }

    /**
     * Maps icon id to server mapping and is read by every matcher. A missing key gives a null
     * mapping, which each matcher treats as no match.
     */
    private static HashMap<String, BaseIconMapping> iconMappings = new HashMap<String, BaseIconMapping>();

    public synchronized static boolean updateIconMappings(BaseIconMappingList iconMappingList) {
        // A null list keeps the previous mappings and returns false. Otherwise the table is
        // cleared first, so ids missing from the new list are dropped.
        if (iconMappingList == null) {
            return false;
        }

        iconMappings.clear();
        iconMappings.putAll(iconMappingList.getIconMappingList());
        return true;
    }

    /**
     * 런쳐 어플 리스트를 조회한다.
     */
    public synchronized static void loadLauncherPackages(Context context) {
        // Rebuilds only the package list and leaves installedApps untouched.
        launcherPackages.clear();

        Intent homeIntent = new Intent();
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        homeIntent.setAction(Intent.ACTION_MAIN);
        // Queries every activity that handles MAIN with CATEGORY_LAUNCHER. A package with several
        // such activities still adds its name only once, because of the contains check.
        List<ResolveInfo> resolveInfos = LineDecoApplication.getPackageManagerInstance().queryIntentActivities(
            homeIntent, 0);

        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo != null) {
                String packageName = resolveInfo.activityInfo.packageName;

                try {
                    // The PackageInfo is fetched only to confirm the package resolves; if it
                    // throws NameNotFoundException, the package is skipped silently.
                    LineDecoApplication.getPackageManagerInstance().getPackageInfo(packageName, 0);

                    if (!launcherPackages.contains(packageName)) {
                        launcherPackages.add(packageName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
    }

    /**
     * 설치된 어플 리스트를 조회해서 지역언어코드별로 분류한다. 예) [A,B,C,D], [가,나,다,라,마]
     */
    public synchronized static void loadInstalledApps(Context context) {
        // Both lists are cleared together so the package list is rebuilt from the same query as
        // the app list.
        installedApps.clear();
        launcherPackages.clear();

        Intent mainIntent = new Intent();
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setAction(Intent.ACTION_MAIN);
        List<ResolveInfo> resolveInfos = LineDecoApplication.getPackageManagerInstance().queryIntentActivities(
            mainIntent, 0);

        // Apps whose name starts with a character of the device's language type go into
        // installedApps. All others are collected separately, giving groups such as Hangul [가,나,다]
        // and Latin [A,B,C].
        int localLocaleType = LocaleHelper.getLanguageType(context);

        ArrayList<ItemAppInfo> nonLocaleLangInstalledApps = new ArrayList<ItemAppInfo>();

        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;

                String packageName = activityInfo.packageName;
                String activityInfoName = activityInfo.name;
                ComponentName cName = new ComponentName(packageName, activityInfoName);

                Intent appIntent = new Intent();
                appIntent.setComponent(cName);

                // Stays null if the package lookup fails, and the app is still added with a null
                // PackageInfo.
                PackageInfo currentPackageInfo = null;

                try {
                    currentPackageInfo = LineDecoApplication.getPackageManagerInstance().getPackageInfo(packageName, 0);

                    if (!launcherPackages.contains(packageName)) {
                        launcherPackages.add(packageName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }

                // Falls back to an empty name when the label resource is missing. The app is still
                // added and classified by that empty name.
                String appName = "";
                try {
                    appName = activityInfo.loadLabel(LineDecoApplication.getPackageManagerInstance()).toString();
                } catch (Resources.NotFoundException e) {
                }

                if (LocaleHelper.isFirstCharOfType(context, appName, localLocaleType)) {
                    installedApps
                        .add(new ItemAppInfo(currentPackageInfo, activityInfo, appName, packageName, false, appIntent,
                            true));
                } else {
                    nonLocaleLangInstalledApps.add(new ItemAppInfo(currentPackageInfo, activityInfo, appName,
                        packageName, false, appIntent, true));
                }
            }
        }

        // 알파벳순으로 소팅한다.
        Collections.sort(installedApps, new AppNameComparator());
        Collections.sort(nonLocaleLangInstalledApps, new AppNameComparator());

        // Each group was sorted on its own, and the non-locale group is appended after. For
        // example, [가방, 나무] followed by [Apple, camera] keeps local-script names first.
        installedApps.addAll(nonLocaleLangInstalledApps);

        IconPackageBO.lastUpdated = new Date();
    }

    /**
     * 액션크롭의 기본아이콘 아이템 리스트의 아이콘별로 필요한 설치앱정보를 조회해서 SparseArray에 Put 후 리턴.
     */
    public synchronized static SparseArray<ItemAppInfo> getRecommendLinkPackages(List<BaseIcon> iconItems,
                                                                                 List<PackageInfo> localPackageInfoList) {
        long startTime = System.currentTimeMillis();
        SparseArray<ItemAppInfo> recommendLinkPackage = new SparseArray<ItemAppInfo>();

        // Adds one entry per icon, keyed by its icon sequence. An icon with no match maps to null,
        // and a repeated sequence keeps the later icon's result.
        for (BaseIcon item : iconItems) {
            ItemAppInfo linkedAppInfo = findMatchingApp(item);
            recommendLinkPackage.put(item.getIconSeq(), linkedAppInfo);
        }

        AppLog.debug("IconPackageBO",
            "getRecommandLinkPackage taken:" + (System.currentTimeMillis() - startTime) + "ms");
        return recommendLinkPackage;
    }

    /**
     * 액션크롭의 기본아이콘 하나에 필요한 설치된앱정보를 조회해서 리턴 .
     */
    public synchronized static ItemAppInfo getLinkedAppInfo(BaseIcon item) {
        // 매치되는 installedApps가 없을 경우 셋팅할 기본앱정보 프로퍼티.
        ItemAppInfo dummyApp = new ItemAppInfo();

        String itemPackageName = item.getLinkPackage();
        String appItemClassName = item.getActivityInfoName();

        // First checks, ignoring case, that the icon's package is in launcherPackages. Only then
        // does it scan installedApps for the same package and activity class, both also compared
        // ignoring case.
        int launcherPackagesSize = launcherPackages.size();

        for (int i = 0; i < launcherPackagesSize; i++) {
            String launcherPackage = launcherPackages.get(i);

            // 아이콘에 지정된 패키지명이 설치된 패키지명 리스트에 존재하면,
            if (launcherPackage != null && launcherPackage.equalsIgnoreCase(itemPackageName)) {
                // 설치된 어플리스트 중에서 itemPackageName가 같은 오브젝트를 가져온다.
                for (ItemAppInfo installedApp : installedApps) {
                    if (installedApp.getPackageName().equalsIgnoreCase(itemPackageName)) {
                        // 클래스명도 같으면,
                        if (installedApp.getActivityInfo().name.equalsIgnoreCase(appItemClassName)) {
                            return installedApp;
                        }
                    }
                }

                // The package is listed but none of its activities matches the icon's class, so
                // the search stops here with the placeholder and does not try other launcher
                // entries.
                dummyApp.setInstalled(false);
                return dummyApp;
            }
        }

        // No launcher package matched. The caller always gets a non-null object and tells the
        // cases apart by the installed flag.
        dummyApp.setInstalled(false);
        return dummyApp;

    }

    /**
     * iconItem의 패키지명이 같은 설치앱을 검색해서 리턴.
     */
    public synchronized static ItemAppInfoExtend findInstalledAppFor(IconInfo iconItem) {
        // Matches on the exact, case-sensitive package name. Returns a new ItemAppInfoExtend for
        // the first installed activity of that package in list order, or null if none matches.
        for (ItemAppInfo app : installedApps) {
            if (!app.getPackageName().equals(iconItem.getPackageName())) {
                continue;
            }

            ItemAppInfoExtend appInfo = new ItemAppInfoExtend(app.getPackageInfo(), app.getActivityInfo(),
                app.getAppName(), false, app.getAppIntent());
            return appInfo;
        }

        return null;
    }

    private static Boolean isSameAppKey(String appKey, String packageName, String activityInfoName) {
        /**
         * appkey는 package + ‘__’ + activityinfo name으로 구성되어 있고, 비어 있을 수도 있다.
         * 
         */
        // appKey가 빈 문자열일 경우.
        if (appKey.equals("")) {
            // An empty key means no recent app was stored, so no app can match.
            return false;
        }

        // The key is split on "__": "com.example.app__com.example.app.MainActivity" gives the
        // package and the activity name, and both must equal the given values exactly.
        String[] appSet = appKey.split("__");
        if (appSet.length < 1) {
            return false;
        }
        if (packageName.contentEquals(appSet[0]) && activityInfoName.contentEquals(appSet[1])) {
            return true;
        }
        return false;
    }

    private synchronized static ItemAppInfoExtend findRecentlyUsedApp(List<BaseIcon> iconItems, ItemAppInfo appInfo) {
        // Gets the stored key for this app's package and activity, then returns the first icon
        // whose key equals it, paired with a copy of the app.
        String linkPackage = PreferenceHelper.findRecentAppKey(appInfo.getPackageName(), appInfo.getActivityInfo().name);

        for (BaseIcon app : iconItems) {
            if (!PreferenceHelper.getIconKey(app).equals(linkPackage)) {
                continue;
            }

            AppLog.debug("IconPackageBO", "isRecentlyUsedApp" + appInfo.getPackageName());
            ItemAppInfoExtend appInfoExtend = new ItemAppInfoExtend(appInfo.getPackageInfo(), appInfo.getActivityInfo(),
                appInfo.getAppName(), false, appInfo.getAppIntent());
            appInfoExtend.setBaseIcon(app);
            return appInfoExtend;
        }
        return null;
    }

    /**
     * 조건에 매치되는 어플리스트중에 앱키워드 혹은 앱패키지가 설치된 설치어플리스트에서 검새해서 있다면 리턴, 없다면 null
     * BaseIconMapping.java참조.
     */
    public static ItemAppInfoExtend findAppForIcon(List<BaseIcon> iconItems, IconInfo iconItem) {
        ItemAppInfo app = iconItem.getItemAppInfo();

        // An icon with no app info cannot be matched.
        if (app == null) {
            return null;
        }

        ItemAppInfoExtend appInfo = null;

        // Each stage scans every icon before the next stage starts. So an icon matched by android
        // package wins over an earlier icon that matches only by keyword.
        if ((appInfo = findRecentlyUsedApp(iconItems, app)) != null) {
            return appInfo;
        } else if ((appInfo = findAppByAndroidPackage(iconItems, app)) != null) {
            return appInfo;
        } else if ((appInfo = findAppByPackageSearch(iconItems, app)) != null) {
            return appInfo;
        } else if ((appInfo = findAppByAppKeyword(iconItems, app)) != null) {
            return appInfo;
        } else {
            return null;
        }
    }

    private synchronized static ItemAppInfoExtend findAppByAppKeyword(List<BaseIcon> iconItems, ItemAppInfo app) {
        for (BaseIcon item : iconItems) {
            // The first matching icon in list order wins. A new ItemAppInfoExtend is built for it,
            // so setBaseIcon never touches the cached app.
            BaseIconMapping iconMapping = iconMappings.get(item.getIconId());

            if (!matchesAppKeyword(iconMapping, app)) {
                continue;
            }

            ItemAppInfoExtend appInfo = new ItemAppInfoExtend(app.getPackageInfo(), app.getActivityInfo(),
                app.getAppName(), false, app.getAppIntent());
            appInfo.setBaseIcon(item);
            return appInfo;
        }
        return null;
    }

    private synchronized static ItemAppInfoExtend findAppByPackageSearch(List<BaseIcon> iconItems, ItemAppInfo app) {
        for (BaseIcon item : iconItems) {
            BaseIconMapping iconMapping = iconMappings.get(item.getIconId());

            if (!matchesPackageSearch(iconMapping, app)) {
                continue;
            }
            ItemAppInfoExtend appInfo = new ItemAppInfoExtend(app.getPackageInfo(), app.getActivityInfo(),
                app.getAppName(), false, app.getAppIntent());
            appInfo.setBaseIcon(item);

            return appInfo;
        }
        return null;
    }

    private synchronized static ItemAppInfoExtend findAppByAndroidPackage(List<BaseIcon> iconItems, ItemAppInfo app) {
        for (BaseIcon item : iconItems) {
            // An icon whose id has no mapping gets a null mapping here, which the matcher rejects,
            // so that icon is skipped.
            BaseIconMapping iconMapping = iconMappings.get(item.getIconId());

            if (!matchesAndroidPackage(iconMapping, app)) {
                continue;
            }

            ItemAppInfoExtend appInfoExtend = new ItemAppInfoExtend(app.getPackageInfo(), app.getActivityInfo(),
                app.getAppName(), false, app.getAppIntent());
            appInfoExtend.setBaseIcon(item);
            return appInfoExtend;
        }
        return null;
    }

    /**
     * 조건에 매치되는 추천 어플 리스트에서 리턴
     * 
     * @param targetIcon
     * @param context
     */

    public synchronized static ArrayList<ItemAppInfo> getRecommendedApps(BaseIcon targetIcon, Context context) {

        long startTime = System.currentTimeMillis();

        // 설치된 어플 리스트중에 앱키워드 혹은 앱패키지가 설치된 설치어플리스트에서 검새해서 있다면 UI에 표시할 추천앱리스트에 추가한다. BaseIconMapping.java참조.
        ArrayList<ItemAppInfo> recommendedApps = new ArrayList<ItemAppInfo>();

        // The recent-app key stored for this icon, in the package__activity form that isSameAppKey
        // checks.
        String recentKey = PreferenceHelper.getRecentAppValue(targetIcon);
        AppLog.debug("IconPackageBO", "mIconMappingList:" + iconMappings);
        BaseIconMapping iconMapping = iconMappings.get(targetIcon.getIconId());
        for (ItemAppInfo app : installedApps) {

            // The recently used app goes to the front, and each other match is appended in
            // installedApps order. Because of the else, the recent app appears only once even if
            // it also matches the mapping.
            if (isSameAppKey(recentKey, app.getPackageName(), app.getActivityInfo().name)) {
                recommendedApps.add(0, new ItemAppInfo(app.getPackageInfo(), app.getActivityInfo(), app.getAppName(),
                    false, app.getAppIntent()));
            } else if (isRecommendedApp(iconMapping, app)) {
                ItemAppInfo recommendedApp = new ItemAppInfo(app.getPackageInfo(), app.getActivityInfo(), app.getAppName(),
                    false, app.getAppIntent());
                recommendedApps.add(recommendedApp);
            }
        }
        // A trailing see-all entry with no package or activity is always appended, so the list is
        // never empty, even when the icon has no mapping.
        ItemAppInfo allAppInfo = new ItemAppInfo(null, null,
            context.getString(R.string.android_icon_see_all_apps), true, null);
        recommendedApps.add(allAppInfo);

        AppLog.debug("IconPackageBO",
            "getRecommandLinkPackage taken:" + (System.currentTimeMillis() - startTime) + "ms");
        return recommendedApps;
    }

    /**
     * 추천앱을 가져오는 로직. <a> 최근에 사용한 앱이 있다면, 그 정보를 리턴 <b> androidPackage로 추천앱을 가져오는 방법. <c> 일반적으로 androidPackage로 앱을 리스트업 한다. pacakgeSearch로 검색되면
     * 앱을 가져오는데,단, searchExcept가 ","구분으로 있을 경우, packageSearch에 매치되어도, searchExcept에 매치되면 앱으로 가져오지 않는다. 또, packageSearch가
     * ","구분으로 여러개일 경우, 그 중 포함되어 있는 단어가 있다면 추천앱의 대상이 된다. <d> appKeyword로 추천앱을 가져오는 방법. <e> appNotKeyword로 검색되면,추천앱대상에서 제외된다.
     * 
     * @param inputItem
     */
    private static ItemAppInfo findMatchingApp(BaseIcon inputItem) {

        // A stored recent app wins only if it is still installed; otherwise matching falls through
        // to the mapping rules.
        if (PreferenceHelper.hasRecentApp(inputItem)) {
            String recentKey = PreferenceHelper.getRecentAppValue(inputItem);
            for (ItemAppInfo app : installedApps) {
                if (isSameAppKey(recentKey, app.getPackageName(), app.getActivityInfo().name)) {
                    ItemAppInfo appInfo = new ItemAppInfo(app.getPackageInfo(), app.getActivityInfo(),
                        app.getAppName(), false, app.getAppIntent());
                    return appInfo;
                }
            }
        }

        // 설치된 어플 리스트중에 앱키워드 혹은 앱패키지가 설치된 설치어플리스트에서 검새해서 있다면 UI에 표시할 추천앱리스트에 추가한다. BaseIconMapping.java참조.
        BaseIconMapping iconMapping = iconMappings.get(inputItem.getIconId());

        // For this single icon, each rule scans all installed apps before the next rule is tried.
        // The first app in installedApps order wins, so apps from the locale group are preferred.
        for (ItemAppInfo app : installedApps) {
            if (matchesAndroidPackage(iconMapping, app)) {
                ItemAppInfo appInfo = new ItemAppInfo(app.getPackageInfo(), app.getActivityInfo(), app.getAppName(),
                    false, app.getAppIntent());
                return appInfo;
            }
        }

        for (ItemAppInfo app : installedApps) {
            if (matchesPackageSearch(iconMapping, app)) {
                ItemAppInfo appInfo = new ItemAppInfo(app.getPackageInfo(), app.getActivityInfo(), app.getAppName(),
                    false, app.getAppIntent());
                return appInfo;
            }
        }

        for (ItemAppInfo app : installedApps) {
            if (matchesAppKeyword(iconMapping, app)) {
                ItemAppInfo appInfo = new ItemAppInfo(app.getPackageInfo(), app.getActivityInfo(), app.getAppName(),
                    false, app.getAppIntent());
                return appInfo;
            }
        }
        // Returns null when no rule matches or the icon has no mapping. getRecommendLinkPackages
        // stores that null unchanged.
        return null;
    }

    private static boolean matchesAndroidPackage(BaseIconMapping iconMapping, ItemAppInfo app) {
        if (iconMapping == null || app == null) {
            return false;
        }
        return containsAndroidPackage(iconMapping, app.getPackageName());
    }

    private static boolean containsAndroidPackage(BaseIconMapping iconMapping, String packageName) {
        String androidPackages = iconMapping.getAndroidPackage();
        if (androidPackages == null || androidPackages.length() == 0 || packageName == null) {
            return false;
        }

        // Empty pieces from doubled commas are skipped, so "a,,b" yields a and b.
        for (String androidPackage : androidPackages.split(",")) {
            if (androidPackage.length() == 0) {
                continue;
            }

            // Ignoring case, the configured entry must contain the app's package, not the other
            // way round. The entry "com.example.mail" matches the package "com.example.mail" and
            // also the shorter package "com.example".
            if (androidPackage.toLowerCase().contains(packageName.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesPackageSearch(BaseIconMapping iconMapping, ItemAppInfo app) {
        if (iconMapping == null) {
            return false;
        }
        String packageSearch = iconMapping.getPackageSearch();
        if (packageSearch == null || packageSearch.length() == 0) {
            return false;
        }
        String searchExcept = iconMapping.getSearchExcept();
        // Exclusions are checked before any search term. A package containing a searchExcept term
        // is rejected, and so is an app whose name hits appNotKeyword; the name test runs only
        // when searchExcept has a non-empty term.
        if (searchExcept != null && searchExcept.length() != 0) {
            for (String except : searchExcept.split(",")) {
                if (except.length() == 0) {
                    continue;
                }

                if (app.getPackageName().toLowerCase().contains(except.toLowerCase())
                    || matchesAppNotKeyword(iconMapping, app.getAppName())) {
                    return false;
                }
            }
        }

        for (String search : packageSearch.split(",")) {
            if (search.length() == 0) {
                continue;
            }

            // Matches a case-insensitive substring of the package: the search term "mail" accepts
            // "com.example.Mail.app".
            if (app.getPackageName().toLowerCase().contains(search.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesAppKeyword(BaseIconMapping iconMapping, ItemAppInfo app) {
        if (iconMapping == null || app == null) {
            return false;
        }

        return matchesAppKeywordName(iconMapping, app.getAppName());
    }

    private static boolean matchesAppNotKeyword(BaseIconMapping iconMapping, String appName) {
        String appNotKeyword = iconMapping.getAppNotKeyword();
        if (appNotKeyword == null || appNotKeyword.length() == 0) {
            return false;
        }

        for (String notKeyword : appNotKeyword.split(",")) {
            if (notKeyword.length() == 0) {
                continue;
            }

            if (appName.toLowerCase().contains(notKeyword.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    private static boolean matchesAppKeywordName(BaseIconMapping iconMapping, String appName) {
        String appKeyword = iconMapping.getAppKeyword();
        if (appKeyword == null || appKeyword.length() == 0) {
            return false;
        }

        // appNotKeyword vetoes before any keyword is tried. With keyword "camera" and not-keyword
        // "filter", the name "Camera Filter" is rejected.
        if (appName == null || matchesAppNotKeyword(iconMapping, appName)) {
            return false;
        }

        for (String keyword : appKeyword.split(",")) {
            if (keyword.length() == 0) {
                continue;
            }

            if (appName.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    private static boolean isRecommendedApp(BaseIconMapping iconMapping, ItemAppInfo app) {
        if (iconMapping == null) {
            return false;
        }

        // Uses the same rule order as findMatchingApp, but returns true or false so
        // getRecommendedApps can collect every match rather than just the first.
        if (matchesAndroidPackage(iconMapping, app)) {
            AppLog.debug("IconPackageBO", "isRecommendedAppStepOne");
            return true;
        }

        if (matchesPackageSearch(iconMapping, app)) {
            AppLog.debug("IconPackageBO", "isRecommendedAppStepTwo");
            return true;
        }

        if (matchesAppKeyword(iconMapping, app)) {
            AppLog.debug("IconPackageBO", "isRecommendedAppStepThree");
            return true;
        }

        return false;
    }

    public static void ensureIconDataLoaded(Context context, final ActionCallback callback) {
        // Data counts as loaded only when both mappings and apps exist. Otherwise a request is
        // made, and the callback runs through AllAppsCheckCallback, where any result counts as
        // success.
        if (IconPackageBO.isIconDataEmpty()) {
            ApiManager.requestWithContext(context, new AllAppsCheckCallback(callback));
        } else {
            callback.onSuccess();
        }
    }

    private static boolean matchesComponent(IconInfo iconItem, ItemAppInfo app) {
        // The package must match exactly. If activity info, its name or the icon's component is
        // missing, a package match is enough.
        if (app.getPackageName() == null || !app.getPackageName().equals(iconItem.getPackageName())) {
            return false;
        }

        if (app.getActivityInfo() == null || app.getActivityInfo().name == null || iconItem.getComponent() == null) {
            return true;
        }

        // The component is expected as package/class. Any other shape, such as one with no slash,
        // is accepted on the package match alone.
        String[] componentSet = iconItem.getComponent().split("/");
        if (componentSet.length != 2) {
            return true;
        }

        // %24 is the percent-encoded '$'. So ".Outer%24Inner" becomes ".Outer$Inner", which is
        // then found as a substring of "com.example.Outer$Inner".
        String componentClassName = componentSet[1].replace("%24", "$");

        if (!app.getActivityInfo().name.contains(componentClassName)) {
            return false;
        }

        return true;
    }

    public synchronized static ItemAppInfo findAppByComponent(IconInfo iconItem) {
        // Returns the cached object itself, not a copy as the other finders build, checking apps
        // in installedApps order.
        for (ItemAppInfo app : getInstalledApps()) {
            if (matchesComponent(iconItem, app)) {
                return app;
            }
        }
        return null;
    }

    public static void ensureInstalledAppsLoaded(Context context, final ActionCallback callback) {
        // Checks only the app list, not the mappings, and reports through
        // RecommendedCheckCallback.
        if (IconPackageBO.isAppListEmpty()) {
            ApiManager.requestWithContext(context, new RecommendedCheckCallback(callback));
        } else {
            callback.onSuccess();
        }
    }
}
