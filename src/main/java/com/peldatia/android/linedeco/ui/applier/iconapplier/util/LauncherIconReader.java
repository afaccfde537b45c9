/*
 * Reads the default home launcher's favorites table through its content provider and turns the
 * rows into IconInfo entries. isLauncherCompatible must succeed before any rows are read: it finds
 * the provider via findLauncherUri and findFavoritesUri, and it stores the column indexes in
 * static fields that readIconInfo and queryHomeIcons use for every row. readHomeIcons matches rows
 * against a theme's icon list, and matchThemeIcons puts matched desktop and dock icons ahead of
 * the rest. loadHomeIcons hands a callback to ApiManager.executeBooleanTask, and a result on that
 * callback triggers applyHomeIcons, which builds ShortcutData from desktop and dock rows and
 * starts an IconApplyThread.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.IconInfo.IconApplyType;
import com.peldatia.android.linedeco.bean.IconLauncherType;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfoExtend;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplier;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplyThread;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutData;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LauncherIconReader {
    /**
     * Column positions in the launcher favorites cursor, -1 until isLauncherCompatible looks them
     * up by name. They are shared static state: readIconInfo and queryHomeIcons read every row
     * with whatever indexes the last compatibility check stored, so that check must run against
     * the same provider first.
     */
    private static int containerIndex = -1;

    private static int intentIndex = -1;

    private static int itemTypeIndex = -1;

    private static int iconIndex = -1;

    private static int titleIndex = -1;

    private static int screenIndex = -1;

    private static int cellXIndex = -1;

    private static int cellYIndex = -1;

    public static final String TAG = LauncherIconReader.class.getSimpleName();

    /**
     * Collects the permissions this app itself requests, not the launcher's, and passes them with
     * the launcher package to findFavoritesUri, which accepts only providers whose read permission
     * is in that list. Returns null if the package lookup throws or if this app requests no
     * permissions.
     */
    public static Uri findLauncherUri(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Uri uri = null;
        String[] requestedPermissions = null;
        try {
            requestedPermissions = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (Exception e) {
            return uri;
        }
        if (requestedPermissions != null && requestedPermissions.length >= 1) {
            List<String> requestedPermissionList = new ArrayList<String>(requestedPermissions.length);
            for (String p : requestedPermissions) {
                requestedPermissionList.add(p);
            }
            uri = findFavoritesUri(context, requestedPermissionList, packageName);
        }
        return uri;
    }

    /**
     * Asks the package manager which activity handles a MAIN intent in the HOME category by
     * default and returns its package, or null when nothing resolves.
     */
    public static String getHomePackageName(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null)
            return resolveInfo.activityInfo.packageName;
        return null;
    }

    /**
     * Returns theme-matched home rows in two groups. Rows with an ItemAppInfoExtend receive its
     * intent, activity info, package info and BaseIcon. Those on the desktop or dock are marked
     * matched with type LINEDECO_ICON and go into the first group, and the others go into the
     * second. Rows without an ItemAppInfoExtend receive installed-app details when found and join
     * the second group only if they have an ItemAppInfo; otherwise they are dropped.
     */
    public static ArrayList<IconInfo> matchThemeIcons(BaseTheme theme) {
        List<IconInfo> homeIcons = readHomeIcons(theme.getIconList());
        ArrayList<IconInfo> themeIconList = new ArrayList<IconInfo>();
        ArrayList<IconInfo> linedecoInside = new ArrayList<IconInfo>();// 인사이드 중 apply
                                                                       // 될 대상
        ArrayList<IconInfo> etcInside = new ArrayList<IconInfo>();// 인사이드 중 apply 안될 대상
        ArrayList<IconInfo> iconInfoList = new ArrayList<IconInfo>();

        if (homeIcons == null) {
            return iconInfoList;
        }

        for (IconInfo iconInfo : homeIcons) {
            if (iconInfo.getPackageName() == null) {
                continue;
            }
            // readIconInfo sets matched to true for every theme match; resetting it here leaves
            // only desktop and dock matches flagged, so a matched app in any other container ends
            // up unmatched.
            iconInfo.setMatched(false);
            ItemAppInfoExtend itemAppInfo = iconInfo.getItemAppInfoExtend();

            if (itemAppInfo != null) {
                iconInfo.setIntent(itemAppInfo.getAppIntent());
                iconInfo.setActivityInfo(itemAppInfo.getActivityInfo());
                iconInfo.setPackageInfo(itemAppInfo.getPackageInfo());
                iconInfo.setBaseIcon(itemAppInfo.getBaseIcon());
                // Only desktop and dock items receive the theme icon; items in any other container
                // go into the second group without the flag.
                if (iconInfo.getContatiner() == IconLauncherType.CONTAINER_DESKTOP.getTypeNo()
                        || iconInfo.getContatiner() == IconLauncherType.CONTAINER_DOCKBAR.getTypeNo()) {
                    AppLog.debug(TAG, "change itemAppInfo.getPackageName():" + itemAppInfo.getPackageName());
                    iconInfo.setMatched(true);
                    iconInfo.setIconApplyType(IconApplyType.LINEDECO_ICON);
                    linedecoInside.add(iconInfo);
                } else {
                    AppLog.debug(TAG, "not change inside folder :" + itemAppInfo.getPackageName());
                    etcInside.add(iconInfo);
                }

            } else {
                // With no theme match, the installed app for the row is looked up and its intent,
                // activity info and package info are copied when found; this lookup does not
                // decide whether the row is kept.
                ItemAppInfoExtend appInfo = IconPackageBO.findInstalledAppFor(iconInfo);
                AppLog.debug(TAG, "not change::" + iconInfo.getPackageName());
                if (appInfo != null) {
                    iconInfo.setIntent(appInfo.getAppIntent());
                    iconInfo.setActivityInfo(appInfo.getActivityInfo());
                    iconInfo.setPackageInfo(appInfo.getPackageInfo());
                }
                // The row is kept only if readIconInfo resolved its component to an ItemAppInfo.
                ItemAppInfo iai = iconInfo.getItemAppInfo();
                if (iai != null) {
                    etcInside.add(iconInfo);
                }
            }

        }
        // Matched desktop and dock icons come first, then the rest; each group keeps the distance
        // order from readHomeIcons.
        themeIconList.addAll(linedecoInside);
        themeIconList.addAll(etcInside);
        return themeIconList;
    }

    /**
     * Builds IconInfo rows without theme matching. The launcher check sets the column indexes
     * first. Returns null when the launcher is incompatible, the query fails or the table is empty.
     */
    @SuppressLint("NewApi")
    private static List<IconInfo> queryHomeIcons() {
        List<IconInfo> iconInfoList = null;
        Context context = LineDecoApplication.getAppContext();

        Uri favoritesUri = findLauncherUri(context, getHomePackageName(context));
        iconInfoList = new ArrayList<IconInfo>();

        if (favoritesUri == null || !isLauncherCompatible(context, getHomePackageName(context))) {
            return null;
        }
        // This is a separate query from the one inside isLauncherCompatible, which closed its
        // cursor after reading the column indexes.
        Cursor cursor = context.getContentResolver().query(favoritesUri, null, null, null, null);

        if (cursor == null) {
            Log.i(TAG, "Query Err");
            return null;
        } else if (cursor.getCount() <= 0) {
            Log.i(TAG, "No icons and widget in Home");
            return null;
        } else {
            // getCount is positive here, so moveToFirst lands on a row and the do-while reads at
            // least one.
            cursor.moveToFirst();
            do {
                IconInfo iconInfo = new IconInfo();

                iconInfo.setContatiner(cursor.getInt(containerIndex));

                iconInfo.setIntentString(cursor.getString(intentIndex));

                iconInfo.setItemType(cursor.getInt(itemTypeIndex));

                iconInfo.setTitle(cursor.getString(titleIndex));

                iconInfo.setScreen(cursor.getInt(screenIndex));

                iconInfo.setCellX(cursor.getInt(cellXIndex));

                iconInfo.setCellY(cursor.getInt(cellYIndex));

                // The blob is decoded without a copy; if decoding fails the bitmap stays null and
                // the row is still kept, whereas readIconInfo drops such a row.
                byte[] blob = cursor.getBlob(iconIndex);
                if (blob != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    iconInfo.setBitmap(bitmap);
                }

                // Shortcut is the fallback when the item type matches none of the checks; a dock
                // container overrides any item type, and only the dock case affects the distance
                // below.
                IconLauncherType iconLauncherType = IconLauncherType.ITEM_TYPE_SHORTCUT;
                if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_APPWIDGET.getTypeNo()) {
                    iconLauncherType = IconLauncherType.ITEM_TYPE_APPWIDGET;
                } else if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_USER_FOLDER.getTypeNo()) {
                    iconLauncherType = IconLauncherType.ITEM_TYPE_USER_FOLDER;
                } else if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_LIVE_FOLDER.getTypeNo()) {
                    iconLauncherType = IconLauncherType.ITEM_TYPE_LIVE_FOLDER;
                } else if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_APPLICATION.getTypeNo()) {
                    iconLauncherType = IconLauncherType.ITEM_TYPE_APPLICATION;
                }
                if (iconInfo.getContatiner() == IconLauncherType.CONTAINER_DOCKBAR.getTypeNo())
                    iconLauncherType = IconLauncherType.CONTAINER_DOCKBAR;

                // sort key: dock first, then screen (non-desktop containers after desktop), row, column
                int distance = iconInfo.getScreen() + 1;

                if (iconLauncherType == IconLauncherType.CONTAINER_DOCKBAR)
                    distance = 0;
                else if (iconInfo.getContatiner() != IconLauncherType.CONTAINER_DESKTOP.getTypeNo()) {
                    distance += 50;
                }
                // Example: desktop screen 2, row 3, column 4 gives (2 + 1) * 10000 + 3 * 100 + 4 =
                // 30304. A dock item in column 4 gives 0 + 4 = 4. A row in another container on
                // screen 0, row 1, column 2 gives (0 + 1 + 50) * 10000 + 102 = 510102, which sorts
                // after desktop screens 0 to 49.
                distance *= 10000;
                distance += iconInfo.getCellY() * 100 + iconInfo.getCellX();

                iconInfo.setDistance(distance);

                // A null screen value marks the row NOT_AVAIL and skips it; in a do-while,
                // continue jumps to the moveToNext condition, so the cursor still advances.
                if (cursor.getType(screenIndex) == Cursor.FIELD_TYPE_NULL) {
                    iconInfo.setIconLaucherType(IconLauncherType.NOT_AVAIL);
                    continue;

                }

                // The stored intent string is split on ';', and each piece with exactly one '='
                // becomes a lowercased key and its value. Example:
                // '#Intent;action=android.intent.action.MAIN;component=com.example.app/.Main;end'
                // gives the action android.intent.action.MAIN and the component
                // com.example.app/.Main, so the package name is com.example.app; '#Intent' and
                // 'end' have no '=' and are ignored.
                String intentString = iconInfo.getIntentString();
                if (intentString != null) {
                    String[] splitIntent = intentString.split(";");

                    Map<String, String> intentMap = new HashMap<String, String>();
                    for (String s : splitIntent) {
                        if (s != null) {
                            String[] splitS = s.split("=");
                            if (splitS.length == 2) {
                                intentMap.put(splitS[0].toLowerCase(), splitS[1]);
                            }
                        }
                    }
                    iconInfo.setAction(intentMap.get("action"));
                    iconInfo.setComponent(intentMap.get("component"));
                    if (iconInfo.getComponent() != null) {
                        iconInfo.setPackageName(iconInfo.getComponent().split("/")[0]);
                    }
                }
                if (iconInfo.getPackageName() == null) {
                    continue;
                }
                iconInfoList.add(iconInfo);

            } while (cursor.moveToNext());
            cursor.close();
        }

        // Ascending distance puts dock items first, then desktop screens in order, then other
        // containers.
        if (iconInfoList != null) {
            Collections.sort(iconInfoList, new DistanceComparator());
        }
        return iconInfoList;
    }

    /**
     * Only hands LoadHomeIconsCallback to ApiManager.executeBooleanTask; the launcher query and
     * the thread start happen later, when that task reports a result to the callback.
     */
    @SuppressLint("NewApi")
    public static void loadHomeIcons() {
        ResultCallback<Boolean> callback = new LoadHomeIconsCallback();
        ApiManager.executeBooleanTask(callback);
    }

    /**
     * Reads home rows without theme matching and builds ShortcutData from each desktop or dock
     * row's current application icon, launcher title and the matched app's launch intent. Rows
     * whose package is not installed, whose icon converts to null or whose component matches no
     * app are skipped. Returns false only when the rows cannot be read.
     */
    static boolean applyHomeIcons() {

        List<IconInfo> iconInfoList = queryHomeIcons();
        ArrayList<ShortcutData> dataList = new ArrayList<ShortcutData>();

        if (iconInfoList == null) {
            return false;
        }

        for (IconInfo iconInfo : iconInfoList) {
            if (iconInfo.getPackageName() == null) {
                continue;
            }
            if (iconInfo.getContatiner() == IconLauncherType.CONTAINER_DOCKBAR.getTypeNo()
                    || iconInfo.getContatiner() == IconLauncherType.CONTAINER_DESKTOP.getTypeNo()) {
                Bitmap nowIconBitmap = null;
                try {
                    // The icon comes from the installed package through the package manager, not
                    // from the launcher's stored blob; NameNotFoundException skips the row.
                    nowIconBitmap = IconApplier.toBitmap(LineDecoApplication.getPackageManagerInstance().getApplicationIcon(iconInfo.getPackageName()));
                    if (nowIconBitmap == null) {
                        continue;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }

                // The component lookup supplies the launch intent; a row with no matching app adds
                // nothing.
                ItemAppInfo itemAppInfo = IconPackageBO.findAppByComponent(iconInfo);
                iconInfo.setItemAppInfo(itemAppInfo);
                if (iconInfo.getItemAppInfo() != null) {
                    AppLog.debug(TAG, "iconInfo:nowIconBitmap:" + nowIconBitmap);
                    AppLog.debug(TAG, "iconInfo.getTitle():" + iconInfo.getTitle());
                    AppLog.debug(TAG, "iconInfo.getItemAppInfo():" + iconInfo.getItemAppInfo());
                    dataList.add(new ShortcutData(nowIconBitmap, iconInfo.getTitle(), iconInfo.getItemAppInfo().getAppIntent()));
                }
            } else {
                AppLog.debug(TAG, "Inside Folder");
            }
        }

        // The thread starts even when dataList is empty, and true is returned without waiting for
        // it.
        IconApplyThread applyThread = new IconApplyThread(LineDecoApplication.getAppContext(), dataList);
        applyThread.start();
        return true;
    }

    /**
     * Returns a favorites cursor with at least one row, or null. The compatibility check runs
     * first because it sets the static column indexes that readIconInfo relies on; the caller owns
     * the returned cursor and must close it.
     */
    private static Cursor openHomeCursor(Context context) {
        String homePackageName = getHomePackageName(context);

        // check launcher is compatible
        if (isLauncherCompatible(context, homePackageName)) {

            Uri uri = findLauncherUri(context, homePackageName);

            if (uri != null) {

                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

                if (cursor == null)
                    AppLog.debug(TAG, "Query Err");
                else if (cursor.getCount() <= 0)
                    AppLog.debug(TAG, "No icons and widget in Home");
                else
                    return cursor;
            }
        }

        return null;
    }

    @SuppressLint("NewApi")
    private static IconInfo readIconInfo(Cursor cursor, List<BaseIcon> baseList) {
        IconInfo iconInfo = new IconInfo();

        iconInfo.setContatiner(cursor.getInt(containerIndex));

        iconInfo.setIntentString(cursor.getString(intentIndex));

        iconInfo.setItemType(cursor.getInt(itemTypeIndex));

        iconInfo.setTitle(cursor.getString(titleIndex));

        iconInfo.setScreen(cursor.getInt(screenIndex));

        iconInfo.setCellX(cursor.getInt(cellXIndex));

        iconInfo.setCellY(cursor.getInt(cellYIndex));

        byte[] blob = cursor.getBlob(iconIndex);
        Bitmap bitmap = null;

        if (blob != null) {
            bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);

            if (bitmap == null)
                return null;

            // The decoded bitmap is stored as the original, and a mutable ARGB_8888 copy becomes
            // the working bitmap, so changes to the working bitmap leave the original intact.
            iconInfo.setOriginalLauncherBitmap(bitmap);

            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            iconInfo.setBitmap(bitmap);
        }

        IconLauncherType iconLauncherType = IconLauncherType.ITEM_TYPE_SHORTCUT;

        if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_APPWIDGET.getTypeNo()) {
            iconLauncherType = IconLauncherType.ITEM_TYPE_APPWIDGET;
        } else if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_USER_FOLDER.getTypeNo()) {
            iconLauncherType = IconLauncherType.ITEM_TYPE_USER_FOLDER;
        } else if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_LIVE_FOLDER.getTypeNo()) {
            iconLauncherType = IconLauncherType.ITEM_TYPE_LIVE_FOLDER;
        } else if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_APPLICATION.getTypeNo()) {
            iconLauncherType = IconLauncherType.ITEM_TYPE_APPLICATION;
        }
        if (iconInfo.getContatiner() == IconLauncherType.CONTAINER_DOCKBAR.getTypeNo())
            iconLauncherType = IconLauncherType.CONTAINER_DOCKBAR;

        // sort key: dock first, then screen (non-desktop containers after desktop), row, column
        int distance = iconInfo.getScreen() + 1;

        if (iconLauncherType == IconLauncherType.CONTAINER_DOCKBAR)
            distance = 0;
        else if (iconInfo.getContatiner() != IconLauncherType.CONTAINER_DESKTOP.getTypeNo()) {
            distance += 50;
        }
        // Example: a dock item in column 2 gets 0 * 10000 + 2 = 2, ahead of every desktop item,
        // whose key is at least (0 + 1) * 10000 = 10000.
        distance *= 10000;
        distance += iconInfo.getCellY() * 100 + iconInfo.getCellX();

        iconInfo.setDistance(distance);

        // Rows with a null screen are dropped here, even though their type and distance were
        // already set on the discarded object.
        if (cursor.getType(screenIndex) == Cursor.FIELD_TYPE_NULL) {
            iconInfo.setIconLaucherType(IconLauncherType.NOT_AVAIL);
            return null;
        }

        String intentString = iconInfo.getIntentString();
        if (intentString != null) {
            // This uses the same key=value parsing as queryHomeIcons; a piece whose value itself
            // contains '=' splits into more than two parts and is ignored.
            String[] splitIntent = intentString.split(";");

            Map<String, String> intentMap = new HashMap<String, String>();
            for (String s : splitIntent) {
                if (s != null) {
                    String[] splitS = s.split("=");
                    if (splitS.length == 2) {
                        intentMap.put(splitS[0].toLowerCase(), splitS[1]);
                    }
                }
            }
            AppLog.debug(TAG, "action:" + intentMap.get("action") + "/// component:" + intentMap.get("component"));
            iconInfo.setAction(intentMap.get("action"));
            iconInfo.setComponent(intentMap.get("component"));
            if (iconInfo.getComponent() != null) {
                iconInfo.setPackageName(iconInfo.getComponent().split("/")[0]);
            }
        }
        if (iconInfo.getPackageName() == null) {
            return null;
        }

        // Only shortcut and application rows are matched and returned; widgets, folders and other
        // types give null even when they have a package name.
        if (iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_SHORTCUT.getTypeNo()
                || iconInfo.getItemType() == IconLauncherType.ITEM_TYPE_APPLICATION.getTypeNo()) {

            ItemAppInfo itemAppInfo = IconPackageBO.findAppByComponent(iconInfo);
            iconInfo.setItemAppInfo(itemAppInfo);
            // Matching against the theme's BaseIcon list is separate from the component lookup
            // above, so a row can have an ItemAppInfo without a theme match.
            ItemAppInfoExtend itemAppInfoExtends = IconPackageBO.findAppForIcon(baseList, iconInfo);
            iconInfo.setItemAppInfoExtend(itemAppInfoExtends);
            iconInfo.setMatched(false);
            if (iconInfo.getItemAppInfoExtend() != null) {
                iconInfo.setBaseIcon(iconInfo.getItemAppInfoExtend().getBaseIcon());
                iconInfo.setMatched(true);
            }
            return iconInfo;
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static List<IconInfo> readHomeIcons(List<BaseIcon> baseList) {
        List<IconInfo> iconInfoList = null;
        Context context = LineDecoApplication.getAppContext();

        Cursor cursor = openHomeCursor(context);

        if (cursor == null) // check launcher is compatible or not
            return iconInfoList;

        cursor.moveToFirst();
        iconInfoList = new ArrayList<IconInfo>();
        IconInfo iconInfo = null;
        do {
            iconInfo = readIconInfo(cursor, baseList);
            if (iconInfo != null) {
                iconInfoList.add(iconInfo);
            }
        } while (cursor.moveToNext());
        cursor.close();

        Collections.sort(iconInfoList, new DistanceComparator());

        return iconInfoList;
    }

    /**
     * Runs the compatibility check for the current home package, which also refreshes the static
     * column indexes.
     */
    public static boolean isLauncherAvailable() {
        Context context = LineDecoApplication.getAppContext();
        return isLauncherCompatible(context, getHomePackageName(context));
    }

    @SuppressLint("NewApi")
    public static boolean isLauncherCompatible(Context context, String packageName) {
        boolean result = false;

        if (KeyboardUtils.isUnsupportedDevice()) {
            return false;
        }
        Cursor cursor;

        try {
            Uri uri = findLauncherUri(context, packageName);

            if (uri == null) {
                return false;
            }

            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor == null) {
                AppLog.debug(TAG, "Query Err");
                return false;
            }

            if (cursor.getCount() <= 0) {
                AppLog.debug(TAG, "No icons and widget in Home");
                cursor.close();
                return false;
            }

            cursor.moveToFirst();
            containerIndex = cursor.getColumnIndex("container");
            intentIndex = cursor.getColumnIndex("intent");
            itemTypeIndex = cursor.getColumnIndex("itemType");
            titleIndex = cursor.getColumnIndex("title");
            screenIndex = cursor.getColumnIndex("screen");
            cellXIndex = cursor.getColumnIndex("cellX");
            cellYIndex = cursor.getColumnIndex("cellY");
            iconIndex = cursor.getColumnIndex("icon");

            AppLog.debug(TAG, "container/CONTAINER_INDEX:" + containerIndex);
            AppLog.debug(TAG, "intent/INTENT_INDEX:" + intentIndex);
            AppLog.debug(TAG, "itemType/ITEMTYPE_INDEX:" + itemTypeIndex);
            AppLog.debug(TAG, "title/TITLE_INDEX:" + titleIndex);
            AppLog.debug(TAG, "screen/SCREEN_INDEX:" + screenIndex);
            AppLog.debug(TAG, "cellX/CELLX_INDEX:" + cellXIndex);
            AppLog.debug(TAG, "cellY/CELLY_INDEX:" + cellYIndex);
            AppLog.debug(TAG, "icon/ICON_INDEX:" + iconIndex);

            cursor.close();

            // getColumnIndex returns -1 for a missing column, so any -1 among the seven required
            // indexes fails the check; icon is looked up and logged but not required.
            result = containerIndex != -1 && intentIndex != -1 && itemTypeIndex != -1 && titleIndex != -1 && screenIndex != -1 && cellXIndex != -1
                    && cellYIndex != -1;

            if (!result) {
                AppLog.debug(TAG, "Information is different");
            }

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Picks a launcher provider authority and returns its favorites URI. A candidate must be
     * exported, and its read permission must contain ".READ_SETTINGS" and appear in permissions. The
     * priority is a provider class named LauncherProvider, then a launcher2 settings authority,
     * then a launcher settings authority, then any other. Within a group, the first one found
     * wins.
     */
    private static Uri findFavoritesUri(Context context, List<String> permissions, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<String> launcherProviderAuthorities = new ArrayList<String>();
        List<String> launcherAuthorities = new ArrayList<String>();
        List<String> launcher2Authorities = new ArrayList<String>();
        List<String> otherAuthorities = new ArrayList<String>();
        ProviderInfo[] providerInfo = null;
        try {
            // Providers are read from the launcher package's info; any exception during the lookup
            // or the loop returns null.
            providerInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers;
            if (providerInfo != null) {
                for (ProviderInfo p : providerInfo) {
                    // permissions holds this app's requested permissions, so a provider qualifies
                    // only if this app asks for its read permission.
                    if (p != null && p.readPermission != null && p.readPermission.contains(".READ_SETTINGS") && p.exported && permissions.contains(p.readPermission)) {
                        if (p.name != null && p.name.contains("LauncherProvider")) {
                            launcherProviderAuthorities.add(p.authority);
                        } else if (p.authority != null && p.authority.contains("com.android.launcher2.settings")) {
                            launcher2Authorities.add(p.authority);
                        } else if (p.authority != null && p.authority.contains("com.android.launcher.settings")) {
                            launcherAuthorities.add(p.authority);
                        } else {
                            otherAuthorities.add(p.authority);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }

        String authority = null;
        Uri favoritesUri = null;
        // When no provider qualifies, no probe runs and null is returned.
        if (!launcherProviderAuthorities.isEmpty() || !launcher2Authorities.isEmpty() || !launcherAuthorities.isEmpty() || !otherAuthorities.isEmpty()) {
            if (!launcherProviderAuthorities.isEmpty()) {
                authority = launcherProviderAuthorities.get(0);
            } else if (!launcher2Authorities.isEmpty()) {
                authority = launcher2Authorities.get(0);
            } else if (!launcherAuthorities.isEmpty()) {
                authority = launcherAuthorities.get(0);
            } else {
                if (otherAuthorities.isEmpty()) {
                    authority = null;
                } else {
                    authority = otherAuthorities.get(0);
                }
            }

            // probe the provider; a SecurityException means it cannot be read
            try {
                Cursor probeCursor = context.getContentResolver().query(Uri.parse("content://" + authority + "/favorites"), null, null, null, null);
                if (probeCursor != null) {
                    probeCursor.close();
                }
                // The URI is returned only if the probe did not throw SecurityException; a null
                // probe cursor still counts as readable. Other exceptions from the query are not
                // caught here and reach the caller.
                favoritesUri = Uri.parse("content://" + authority + "/favorites");
            } catch (SecurityException e) {
                return null;
            }
        }

        return favoritesUri;
    }

}
