/*
 * Queues removal of existing shortcuts for an intent and title before a new one is added, unless
 * the current home app is on a blocked list. It finds the package of the default home activity and
 * compares it against a string-array resource. If the package is not blocked, it queues three
 * uninstall requests: the intent as given, a filter-only copy with the launcher category, and that
 * copy restricted to the component's package. All three go through ShortcutQueue, so they are
 * queued ahead of the install that ShortcutInstaller adds after send returns.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.Mobile.wallpaper.R;

/**
 * 런처에 shortcut을 보내기 위한 Broadcast를 전달하는 클래스
 */
public class LauncherShortcutSender {


    public static void send(Context context, Intent intent, String title) {
        String packageName = getHomePackage(context);
        // When no home activity resolves, nothing is removed.
        if (packageName != null) {
            Log.i("aaaa", packageName);
            if (isBlockedLauncher(context, packageName)) { // Blocked launcher에 대한 처리
                Log.i("aaaa", packageName + " _ no!");
            } else {
                // The three removals differ only in the intent they carry, and they are queued in
                // this order.
                removePlainShortcut(context, intent, title);
                removeLauncherShortcut(context, intent, title);
                removePackageShortcut(context, intent, title);
            }
        }
    }


    /**
     * 현재 기본 설정된 홈앱의 패키지명
     *
     * @param context Context
     * @return 기본  홈앱의 패키지명
     */
    private static String getHomePackage(Context context) {
        // A null context yields null, which makes send do nothing.
        if (context == null)
            return null;

        String packageName = null;
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            // Returns null when no activity resolves or it has no activity info.
            ResolveInfo info = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && info.activityInfo != null) {
                packageName = info.activityInfo.packageName;
            }
        }

        return packageName;
    }


    /**
     * Launcher 카테고리가 설정된 shortcut을 uninstall함
     *
     * @param context
     * @param intent
     * @param title
     */
    private static void removeLauncherShortcut(Context context, Intent intent, String title) {
        // cloneFilter keeps only the action, data, type, package, component and categories. Extras
        // are dropped, so the timestamp added by ShortcutInstaller is not part of this uninstall
        // intent.
        final Intent launcherIntent = intent.cloneFilter();
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        enqueueUninstall(context, launcherIntent, title);
    }

    /**
     * 일반 intent로 등록된 shortcut을 uninstall함
     *
     * @param context
     * @param intent
     * @param title
     */
    private static void removePlainShortcut(Context context, Intent intent, String title) {
        // Sends the caller's intent object itself, with its extras, including the timestamp added
        // just before.
        enqueueUninstall(context, intent, title);
    }


    /**
     * Package 명이 지정된 shortcut을 uninstal함
     *
     * @param context
     * @param intent
     * @param title
     */
    private static void removePackageShortcut(Context context, Intent intent, String title) {

        final Intent packageIntent = intent.cloneFilter();
        packageIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // When the intent names no component, this variant keeps whatever package the cloned
        // filter already had.
        ComponentName component = intent.getComponent();
        if (component != null) {
            packageIntent.setPackage(component.getPackageName());
        }

        enqueueUninstall(context, packageIntent, title);
    }

    /**
     * QUEUE에 uninstall shortcut을 집어넣는다.
     *
     * @param context
     * @param shortcutIntent
     * @param shortcutName
     */
    private static void enqueueUninstall(Context context, Intent shortcutIntent, String shortcutName) {
        // The context is not passed on; the queue sends through the application context.
        ShortcutQueue.getInstance().enqueueUninstall(shortcutIntent, shortcutName);
    }

    private static boolean isBlockedLauncher(Context context, String homePackage) {
        final String[] launchers = context.getResources().getStringArray(R.array.cannotRemoveShortcutLauncherList);
        for (String pkg : launchers) {
            // Matching uses contains, so an entry matches any home package that includes it as a
            // substring.
            if (homePackage.contains(pkg)) {
                return true;
            }
        }
        return false;
    }
}
