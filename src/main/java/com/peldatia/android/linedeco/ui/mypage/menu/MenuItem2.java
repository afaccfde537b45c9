package com.peldatia.android.linedeco.ui.mypage.menu;

public enum MenuItem2 {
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

    /**
     * Negative or out-of-range ordinals map to None instead of throwing.
     */
    public static MenuItem2 fromOrdinal(int ordinal) {
        return (ordinal >= 0 && MenuItem2.values().length > ordinal) ? MenuItem2.values()[ordinal] : None;
    }
}
