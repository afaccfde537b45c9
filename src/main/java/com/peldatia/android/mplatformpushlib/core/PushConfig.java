package com.peldatia.android.mplatformpushlib.core;

/**
 * What PushClient records for the responses: the notification icon, the package and launcher class the badge
 * names, the GCM sender id and the popup dialog's layout.
 */
public class PushConfig {
    private static int iconResId;
    private static String packageName;
    private static String launcherClassName;
    private static String senderId;
    private static int dialogTheme;

    public static void setIconResId(int iconResId) {
        PushConfig.iconResId = iconResId;
    }

    public static int getSmallIconId() {
        return iconResId;
    }

    public static void setPackageName(String packageName) {
        PushConfig.packageName = packageName;
    }

    public static String getBadgePackageName() {
        return packageName;
    }

    public static void setLauncherClassName(String launcherClassName) {
        PushConfig.launcherClassName = launcherClassName;
    }

    public static String getBadgeClassName() {
        return launcherClassName;
    }

    public static void setSenderId(String senderId) {
        PushConfig.senderId = senderId;
    }

    public static String getSenderId() {
        return senderId;
    }

    public static void setDialogTheme(int dialogTheme) {
        PushConfig.dialogTheme = dialogTheme;
    }

    public static int getDialogTheme() {
        return dialogTheme;
    }
}
