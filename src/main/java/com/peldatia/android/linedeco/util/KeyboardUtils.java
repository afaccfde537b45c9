package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard, and the platform version and device checks behind version-specific code.
 */
public class KeyboardUtils {

    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isHoneycombMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Runtime permissions came with Marshmallow. */
    public static boolean isRuntimePermissionRequired() {
        return isMarshmallowOrLater();
    }

    /** Drawing over other apps needs the user's grant from Marshmallow on. */
    public static boolean isOverlayPermissionNeeded() {
        return isMarshmallowOrLater();
    }

    /** READ_PHONE_STATE is granted at install only before Marshmallow; the app never asks for it. */
    public static boolean canReadDeviceId() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** From Lollipop on, other apps' tasks can't be read, so the Play Store check is skipped. */
    public static boolean shouldSkipForegroundCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean shouldDisableFadingEdge() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** Layer types came with Honeycomb. */
    public static boolean needsSoftwareLayer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Samsung's launcher drops shortcut broadcasts sent in a burst from KitKat on. */
    public static boolean needsBroadcastDelay() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** RelativeLayout measures unspecified specs correctly from Jelly Bean MR2 on. */
    public static boolean isLayoutFixed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** View.clearDisplayList is gone from Jelly Bean MR2 on. */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isKeyboardVisible() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** The image filter needs Ice Cream Sandwich. */
    public static boolean isFilterRestricted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** The launchers of the known problem models can't be read. */
    public static boolean isUnsupportedDevice() {
        return DeviceModelUtils.knownModels.contains(DeviceModelUtils.getDeviceModel());
    }
}
