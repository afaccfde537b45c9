/*
 * Lists the screens and actions after which the recommend share popup can be opened; the value
 * chosen decides the message, the tip and the analytics codes logged on share and on cancel.
 */
package com.peldatia.android.linedeco.share.recommend;

/**
 * Recommend share view 이벤트타입
 */
public enum ShareSource {
    // Like
    PACK_LIKE_SHARE,
    ICON_LIKE_SHARE,
    WALLPAPER_LIKE_SHARE,

    // Wallpaper
    AFTER_APPLY_WALLPAPER_AT_WP_DETAIL,
    AFTER_SAVE_TO_GALLERY_AT_WP_DETAIL,
    AFTER_SAVE_TO_LINE_PROFILE_AT_WP_DETAIL,

    // Pack
    AFTER_APPLY_WALLPAPER_AT_PACK,
    AFTER_SAVE_TO_GALLERY_AT_PACK,
    AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK,

    // Collection
    AFTER_PRESS_LIKE_AT_COLLECTION,
    AFTER_USING_DECO_AT_COLLECTION,

    // Widget
    AFTER_APPLY_WIDGET,
    WIDGET_LIKE_SHARE
}
