/*
 * Reports the device's home launcher to the server only when its package or version differs from
 * what was last stored. reportAppInfo compares the package name and version code kept in
 * PreferenceHelper with the current launcher's. On a change it builds an AppInfo from the
 * launcher's PackageInfo, adds provider permissions and a favorites URI, and probes the favorites
 * table for each column's value type. It then posts everything through ApiManager and stores the
 * new package and version, so the next call skips. Each helper looks the launcher up again through
 * LauncherIconReader and the package manager instead of sharing one result.
 */
package com.peldatia.android.linedeco.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 홈런처 정보 수집에 대한 처리를 위한 클래스
 */
public class AppInfoCollector {

    /**
     * Preferences are written only when buildAppInfo returns an AppInfo. If the launcher cannot be
     * resolved, nothing is stored and the next call tries again.
     */
    public void reportAppInfo() {
        if (isAppInfoChanged() == true) {
            AppInfo appInfo = buildAppInfo();
            if (appInfo != null) {
                ApiManager.postDeviceInfo(appInfo.getPackageName(), appInfo.getVersionCode(), appInfo.getVersionName(),
                        appInfo.getReadPermission(), appInfo.getWritePermission(), appInfo.getFavoritesUri(), appInfo.getFavoritesMap());
                
                PreferenceHelper.setLauncherPackageName(appInfo.getPackageName());
                PreferenceHelper.setLauncherVersionCode(appInfo.getVersionCode());
            }
        }
    }

    /**
     * 이미 보고한 정보와 다른지 여부를 검사한다.
     */
    private boolean isAppInfoChanged() {
        // Starts as changed, so a missing stored package name or a stored version code of 0 forces
        // a report. Example: stored launcher x at version 12 with current x at 12 gives false;
        // current x at 13 gives true.
        boolean isChanged = true;
        String packageName = PreferenceHelper.getLauncherPackageName();
        if (StringUtils.isEmpty(packageName) == false) {
            int versionCode = PreferenceHelper.getLauncherVersionCode();
            if (versionCode != 0) {
                if (packageName.compareToIgnoreCase(getLauncherPackageName()) == 0) {
                    // getVersionCode returns 0 when the launcher package cannot be found. That
                    // never equals the nonzero stored code, so a failed lookup counts as a change.
                    if (versionCode == getVersionCode()) {
                        isChanged = false;
                    }
                }
            }
        }

        return isChanged;
    }

    private String getLauncherPackageName() {
        return LauncherIconReader.getHomePackageName(LineDecoApplication.getAppContext());
    }

    /**
     * Returns 0 when the launcher's PackageInfo is unavailable; isAppInfoChanged relies on 0 never
     * matching a stored version.
     */
    private int getVersionCode() {
        PackageInfo packageInfo = getLauncherPackageInfo();
        if (packageInfo == null) {
            return 0;
        } else {
            return packageInfo.versionCode;
        }
    }

    /**
     * Asks for GET_PROVIDERS so that packageInfo.providers is filled in for fillLauncherInfo. A
     * package that cannot be found is logged and gives null.
     */
    private PackageInfo getLauncherPackageInfo() {
        String homePackage = LauncherIconReader.getHomePackageName(LineDecoApplication.getAppContext());
        PackageManager pm = LineDecoApplication.getPackageManagerInstance();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(homePackage, PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * System Info에서 홈런처 정보를 추출한다.
     */
    private AppInfo buildAppInfo() {
        AppInfo appInfo = new AppInfo();

        PackageInfo packageInfo = getLauncherPackageInfo();
        if (packageInfo == null) {
            return null;
        }

        // A launcher resolved to the package named android is not reported. buildAppInfo then
        // returns null, so reportAppInfo neither posts nor stores anything.
        if (packageInfo != null && packageInfo.packageName != null && packageInfo.packageName.compareToIgnoreCase("android") != 0) {
            appInfo.setPackageName(packageInfo.packageName);
            appInfo.setVersionCode(packageInfo.versionCode);
            appInfo.setVersionName(packageInfo.versionName);

            // fillLauncherInfo fetches the launcher PackageInfo a second time rather than reusing
            // this one.
            fillLauncherInfo(appInfo);

            return appInfo;
        } else {
            return null;
        }
    }

    /**
     * 홈런처 정보를 채워준다.
     * @param appInfo
     */
    private void fillLauncherInfo(AppInfo appInfo) {
        if (appInfo != null) {
            PackageInfo packageInfo = getLauncherPackageInfo();
            if (packageInfo == null) {
                return;
            }
            ProviderInfo[] infos = packageInfo.providers;
            // These are the permissions this app's own manifest requests. Only providers whose
            // read permission is in this list are queued for the favorites query, since reading
            // them requires that permission.
            List<String> permissions = getRequestedPermissions();
            if (infos != null) {
                // 앱이 권한을 가진 provider의 authority를 종류별로 모은다.
                List<String> listLauncherProvider = new ArrayList<String>();
                List<String> listLauncher2Settings = new ArrayList<String>();
                List<String> listLauncherSettings = new ArrayList<String>();
                List<String> listEtc = new ArrayList<String>();

                for(ProviderInfo info : infos) {
                    if (info == null) {
                        continue;
                    }
                    // Only providers whose read permission contains SETTINGS are considered, and
                    // non-exported ones are skipped. Every matching exported provider overwrites
                    // the read permission, write permission and favorites URI, so the last one in
                    // array order wins, whether or not this app holds its permission.
                    if (info.readPermission != null && info.readPermission.contains("SETTINGS")) {
                        if (info.exported == true) {
                            appInfo.setReadPermission(info.readPermission);
                        } else {
                            continue;
                        }
                        appInfo.setWritePermission(info.writePermission);
                        appInfo.setFavoritesUri("content://" + info.authority + "/favorites");

                        // Permitted providers are sorted into four priority buckets: a class name
                        // containing LauncherProvider, then an authority containing
                        // com.android.launcher2.settings, then com.android.launcher.settings, then
                        // anything else.
                        if (permissions.contains(info.readPermission)) {
                            if (info.name != null && info.name.contains("LauncherProvider")) {
                                listLauncherProvider.add(info.authority);
                            } else if (info.authority != null && info.authority.contains("com.android.launcher2.settings")) {
                                listLauncher2Settings.add(info.authority);
                            } else if (info.authority != null && info.authority.contains("com.android.launcher.settings")) {
                                listLauncherSettings.add(info.authority);
                            } else {
                                listEtc.add(info.authority);
                            }
                        }
                    }
                } // for : ProviderInfo[]

                if (listLauncherProvider.isEmpty() == false ||
                        listLauncher2Settings.isEmpty() == false ||
                        listLauncherSettings.isEmpty() == false ||
                        listEtc.isEmpty() == false) {

                    // Takes the first authority of the highest non-empty bucket. Example: if
                    // provider B (launcher2.settings) comes before provider A (LauncherProvider
                    // class) and both are permitted, A's authority is still queried.
                    String authority = null;
                    if (listLauncherProvider.isEmpty() == false) {
                        authority = listLauncherProvider.get(0);
                    } else if (listLauncher2Settings.isEmpty() == false) {
                        authority = listLauncher2Settings.get(0);
                    } else if (listLauncherSettings.isEmpty() == false) {
                        authority = listLauncherSettings.get(0);
                    } else if (listEtc.isEmpty() == false) {
                        authority = listEtc.get(0);
                    }
                    Uri uri = Uri.parse("content://" + authority + "/favorites");
                    HashMap<String, String> temp = queryFavorites(uri);
                    // favoritesMap stays null when the query fails before building a map or finds
                    // no rows.
                    if (temp != null) {
                        appInfo.setFavoritesMap(temp);
                    }
                }
            }
        }
    }

    /**
     * favorites 테이블의 컬럼별 타입을 읽어온다.
     */
    private HashMap<String, String> queryFavorites(Uri uri) {
        // Maps each column name to the type of its value. Rows are scanned until every column has
        // a non-null type or the rows run out.
        final String TYPE_INTEGER = "int";
        final String TYPE_FLOAT = "float";
        final String TYPE_STRING = "string";
        final String TYPE_BLOB = "blob";
        final String TYPE_NULL = "null";

        if (uri == null) {
            return null;
        }

        Cursor favorites = null;
        HashMap<String, String> datas = null;
        try {
            // Asks for all columns and all rows, with no selection or sort order.
            favorites = LineDecoApplication.getAppContext().getContentResolver().query(uri, null, null, null, null);

            if (favorites == null) {
                return null;
            }

            // An empty table gives null, because there is no row to read types from.
            if (favorites.getCount() <= 0) {
                return null;
            }

            favorites.moveToFirst();
            // rows holds the number of columns, not rows; the inner loop and the stop test both
            // count columns.
            final int rows = favorites.getColumnCount();
            if (rows == 0) {
                return null;
            }

            datas = new HashMap<String, String>();
            do {
                for (int i = 0; i < rows; i++) {
                    String temp = datas.get(favorites.getColumnName(i));
                    // A column already recorded with a real type keeps it. Only columns that are
                    // still absent or recorded as null are looked at again on later rows. Example:
                    // column x is NULL in row 1 and text in row 2, so it ends as string.
                    if (!StringUtils.isEmpty(temp) && "null".compareToIgnoreCase(temp) != 0) {
                        continue;
                    }

                    switch (favorites.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            datas.put(favorites.getColumnName(i), TYPE_INTEGER);
                            break;

                        case Cursor.FIELD_TYPE_FLOAT:
                            datas.put(favorites.getColumnName(i), TYPE_FLOAT);
                            break;

                        case Cursor.FIELD_TYPE_STRING:
                            datas.put(favorites.getColumnName(i), TYPE_STRING);
                            break;

                        case Cursor.FIELD_TYPE_BLOB:
                            datas.put(favorites.getColumnName(i), TYPE_BLOB);
                            break;

                        case Cursor.FIELD_TYPE_NULL:
                        default:
                            datas.put(favorites.getColumnName(i), TYPE_NULL);
                            break;
                    } // switch
                } // for : columns

                // Stops once countNullColumns equals the column count, meaning every column has a
                // non-null type. Otherwise it moves on until the cursor has no next row.
                if (countNullColumns(datas) != rows) {
                    if (favorites.moveToNext() == false) {
                        break;
                    }
                } else {
                    break;
                }
            } while (true);

            return datas;
        } catch (Exception e) {
            e.printStackTrace();
            return datas;
        } finally {
            if (favorites != null && !favorites.isClosed()) {
                favorites.close();
            }
        }
    }

    /**
     * Returns the number of entries whose value is neither null nor the text null
     * (case-insensitive). A null or empty map gives 0, and the do-while(false) serves only as a
     * block to break out of. Example: {a=int, b=null, c=string} gives 2.
     */
    private int countNullColumns(HashMap<String, String> columns) {
        int count = 0;
        do {
            if (columns == null || columns.isEmpty()) {
                break;
            }

            count = columns.size();
            for (Map.Entry<String, String> item : columns.entrySet()) {
                if (item.getValue() == null || "null".compareToIgnoreCase(item.getValue()) == 0) {
                    count--;
                }
            }
        } while (false);

        return count;
    }

    /**
     * A lookup failure, or a manifest that requests nothing, gives an empty list, so every
     * contains check in fillLauncherInfo is false.
     */
    private List<String> getRequestedPermissions() {
        String[] requestedPermissions;
        try {
            requestedPermissions = LineDecoApplication.getPackageManagerInstance().getPackageInfo(LineDecoApplication.getAppContext().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (Exception e) {
            return new ArrayList<String>();
        }
        if (requestedPermissions == null || requestedPermissions.length < 1) {
            return new ArrayList<String>();
        }
        List<String> result = new ArrayList<String>(requestedPermissions.length);

        for (String permission : requestedPermissions) {
            result.add(permission);
        }

        return result;
    }

}
