package com.peldatia.android.linedeco.bean;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

/**
 * One row of the home launcher's favorites table (an icon on the desktop, the dock or in a
 * folder) and the theme icon chosen for it. container, itemType, screen, cellX and cellY are the
 * launcher's own values; distance is the sort key built from them.
 */
public class IconInfo {

    /**
     * What applying the theme does to this icon: put the theme's icon on it, put the app's own
     * icon back, keep the icon the launcher shows now, or nothing.
     */
    public enum IconApplyType {
        LINEDECO_ICON, ORGINAL_ICON, NOW_ICON, NONE
    }

    private int container;
    private int itemType;
    private int screen;
    private int cellX;
    private int cellY;
    private int distance;
    private String title;
    private String intentString;
    private String action;
    private String component;
    private String packageName;
    private Intent intent;
    private ActivityInfo activityInfo;
    private PackageInfo packageInfo;
    private ItemAppInfo itemAppInfo;
    private ItemAppInfoExtend itemAppInfoExtend;
    private BaseIcon baseIcon;
    private Bitmap bitmap;
    private Bitmap originalLauncherBitmap;
    private boolean matched;
    private IconLauncherType iconLauncherType;
    /**
     * NONE until the icon is matched with a theme icon or the user picks one, so unmatched icons
     * are left as they are.
     */
    private IconApplyType iconApplyType = IconApplyType.NONE;

    public int getContatiner() {
        return container;
    }

    public void setContatiner(int container) {
        this.container = container;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public int getCellX() {
        return cellX;
    }

    public void setCellX(int cellX) {
        this.cellX = cellX;
    }

    public int getCellY() {
        return cellY;
    }

    public void setCellY(int cellY) {
        this.cellY = cellY;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntentString() {
        return intentString;
    }

    public void setIntentString(String intentString) {
        this.intentString = intentString;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ItemAppInfo getItemAppInfo() {
        return itemAppInfo;
    }

    public void setItemAppInfo(ItemAppInfo itemAppInfo) {
        this.itemAppInfo = itemAppInfo;
    }

    public ItemAppInfoExtend getItemAppInfoExtend() {
        return itemAppInfoExtend;
    }

    public void setItemAppInfoExtend(ItemAppInfoExtend itemAppInfoExtend) {
        this.itemAppInfoExtend = itemAppInfoExtend;
    }

    public BaseIcon getBaseIcon() {
        return baseIcon;
    }

    public void setBaseIcon(BaseIcon baseIcon) {
        this.baseIcon = baseIcon;
    }

    /**
     * The icon shown for this row in the edit list.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The icon as the launcher stores it, kept unchanged.
     */
    public Bitmap getOriginalLauncherBitmap() {
        return originalLauncherBitmap;
    }

    public void setOriginalLauncherBitmap(Bitmap originalLauncherBitmap) {
        this.originalLauncherBitmap = originalLauncherBitmap;
    }

    /**
     * The icon the launcher shows now, which is the one it stores.
     */
    public Bitmap getNowIconBitmap() {
        return originalLauncherBitmap;
    }

    /**
     * The app's own icon, loaded from its activity as IconApplier does when it puts it back; null
     * without activity info or when the icon is not a bitmap.
     */
    public Bitmap getOrignialIconBitmap() {
        if (activityInfo == null) {
            return null;
        }
        Drawable drawable = activityInfo.loadIcon(LineDecoApplication.getPackageManagerInstance());
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    public void setIconLaucherType(IconLauncherType iconLauncherType) {
        this.iconLauncherType = iconLauncherType;
    }

    public IconApplyType getIconApplyType() {
        return iconApplyType;
    }

    public void setIconApplyType(IconApplyType iconApplyType) {
        this.iconApplyType = iconApplyType;
    }
}
