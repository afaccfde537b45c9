/*
 * Sends a tab-collection tracking event for the wallpaper deco type and passes the three counts
 * through unchanged. It only logs; no screen is started here.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

public class DecoTypeRouter {
    public static void launchWallpaperTab(DecoType decoType, int cnt, int runCnt,
                                          int themeInstallCount) {
        // Only WALLPAPER logs an event. Every other deco type falls through the switch with no
        // effect.
        switch (decoType) {
            case WALLPAPER:
                FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_COLLECTION, cnt,
                        runCnt,
                        themeInstallCount);
                break;
        }
    }
}
