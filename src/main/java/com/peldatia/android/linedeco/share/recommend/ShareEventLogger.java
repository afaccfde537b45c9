/*
 * Maps a ShareSource to an analytics event code and logs it through FlurryTracker;
 * PopupShareListener calls this before both the app-pick and the see-all path.
 */
package com.peldatia.android.linedeco.share.recommend;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

public class ShareEventLogger {
    public static final String TAG = ShareEventLogger.class.getSimpleName();

    public static void logShareEvent(ShareSource source) {
        // The like sources each have their own code, the pack-use and wallpaper-detail sources are
        // grouped under one code each, and WALLPAPER_LIKE_SHARE and both collection sources log
        // nothing; for example, AFTER_SAVE_TO_GALLERY_AT_WP_DETAIL logs WALLPAPER_USE_SHARE.
        if (source == ShareSource.PACK_LIKE_SHARE) {
            FlurryTracker.logTypedEvent(EventCode.PACK_LIKE_SHARE);
        } else if (source == ShareSource.ICON_LIKE_SHARE) {
            FlurryTracker.logTypedEvent(EventCode.ICON_LIKE_SHARE);
        } else if (source == ShareSource.WIDGET_LIKE_SHARE) {
            FlurryTracker.logTypedEvent(EventCode.WIDGET_LIKE_SHARE);
        } else if (source == ShareSource.AFTER_APPLY_WALLPAPER_AT_PACK ||
                source == ShareSource.AFTER_SAVE_TO_GALLERY_AT_PACK ||
                source == ShareSource.AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK) {
            FlurryTracker.logTypedEvent(EventCode.PACK_USE_SHARE);
        } else if (source == ShareSource.AFTER_APPLY_WALLPAPER_AT_WP_DETAIL ||
                source == ShareSource.AFTER_SAVE_TO_GALLERY_AT_WP_DETAIL ||
                source == ShareSource.AFTER_SAVE_TO_LINE_PROFILE_AT_WP_DETAIL) {
            FlurryTracker.logTypedEvent(EventCode.WALLPAPER_USE_SHARE);
        } else if (source == ShareSource.AFTER_APPLY_WIDGET) {
            FlurryTracker.logTypedEvent(EventCode.WIDGET_USE_SHARE);
        }
    }
}
