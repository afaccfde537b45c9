package com.peldatia.android.linedeco.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.Telephony;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Share files, the share app list and the checks that pick the wording of a share message.
 */
public class ShareHelper {

    /**
     * Chat apps whose share gets the messenger wording.
     */
    private static final List<String> MESSENGER_IDS = Arrays.asList("jp.quatenex.line.android", "com.whatsapp",
            "com.facebook.orca", "com.kakao.talk", "com.tencent.mm", "com.viber.voip", "org.telegram.messenger");

    /**
     * A new file in the share folder, named by the current time.
     */
    public static String generateFileName() {
        return Environment.getExternalStorageDirectory() + "/LINEDECO/share/share_" + System.currentTimeMillis() + ".jpg";
    }

    public static void createDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
    }

    /**
     * The id in the item's share link: its seq (a collection keeps its seq as theme seq).
     */
    public static long getDecoId(ShareType shareType, BaseDeco content) {
        return content.getDecoSeq();
    }

    /**
     * The share type of an item, or null for a type that has no share page.
     */
    public static ShareType getShareType(BaseDeco deco) {
        if (deco == null || deco.getDecoType() == null) {
            return null;
        }
        switch (deco.getDecoType()) {
            case THEME:
                return ShareType.PACK;
            case ICON:
                return ShareType.ICON;
            case WALLPAPER:
                return ShareType.WALLPAPER;
            case GALLERY:
                return ShareType.GALLERY;
            case WIDGET:
            case WIDGETPACK:
                return ShareType.WIDGETPACK;
            case COLLECTION:
            case WALLPAPER_COLLECTION:
            case ICONPACK_COLLECTION:
            case DECOPACK_COLLECTION:
                return ShareType.COLLECTION;
            default:
                return null;
        }
    }

    /**
     * Apps that take shared text, other than this app and the Facebook app (which the share
     * dialog offers through the web sharer).
     */
    public static ArrayList<ResolveInfo> queryShareApps(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (!context.getPackageName().equals(packageName) && !"com.facebook.katana".equals(packageName)) {
                apps.add(info);
            }
        }
        return apps;
    }

    /**
     * True when the package is the device's default SMS app.
     */
    public static boolean hasMessengerApp(Context context, String packageName) {
        return packageName != null && packageName.equals(Telephony.Sms.getDefaultSmsPackage(context));
    }

    /**
     * True for the system messaging apps, whose package names hold "mms" or "messaging".
     */
    public static boolean isMessengerUrl(String packageName) {
        return packageName != null && (packageName.contains(".mms") || packageName.contains(".messaging"));
    }

    public static boolean isMessengerId(String packageName) {
        return MESSENGER_IDS.contains(packageName);
    }

    public static boolean isFacebookInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
