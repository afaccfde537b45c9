/*
 * Static helpers that log main-screen interactions to Flurry. Each is gated on the deco type: only
 * the wallpaper tab produces events, and every other type falls through the default branch without
 * logging.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

public class MainTrackingHelper {
	public static void logCollectionMore(final DecoType decoType, int index) {
		switch (decoType) {
			case WALLPAPER:
				FlurryTracker.logTypedEventWithTab(EventCode.WALLPAPER_TAB_COLLECTION_MORE, index);
				break;
			default:
				break;
		}
	}

	public static void logCollectionSeeAll(final DecoType decoType, int index) {
		switch (decoType) {
			case WALLPAPER:
				FlurryTracker.logTypedEventWithTab(EventCode.WALLPAPER_TAB_COLLECTION_SEEALL, index);
				break;
			default:
				break;
		}
	}

    /**
     * Logs only banner-tag clicks on the wallpaper tab, passing cstPos and pos with a fixed 0
     * between them; cstPos 2 and pos 5 log (2, 0, 5).
     */
    public static void logBannerClick(DecoType decoType, CellItemType type, int cstPos, int pos) {
		switch (decoType) {
			case WALLPAPER:
                if (CellItemType.BANNER_TAG == type) {
                    FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_BANNER, cstPos, 0, pos);
                }
				break;
			default:
				break;
		}
	}

	public static void logBannerMore(final DecoType decoType, int index) {
		switch (decoType) {
			case WALLPAPER:
				FlurryTracker.logTypedEventWithTab(EventCode.WALLPAPER_TAB_BANNER_MORE, index);
				break;
			default:
				break;
		}
	}
	
}
