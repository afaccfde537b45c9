/*
 * Lists the entries of the settings menu, with a lookup from a stored ordinal that falls back to
 * None.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

public enum SettingMenuItem {
    None,
    Notification,
    NotificationPopup,
    RestoreIcon,
    ChangeWallpaper,
    Help,
    Saicraft,
    RateUs,
    ContactUs,
    Share,
    Info;

    public static SettingMenuItem fromOrdinal(int ordinal) {
        // Out-of-range ordinals map to None: -1 → None, 10 → Info, 11 → None.
        return (ordinal >= 0 && SettingMenuItem.values().length > ordinal) ? SettingMenuItem.values()[ordinal] : None;
    }
}
