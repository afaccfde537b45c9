/*
 * Offers a static track(category, action) call whose body is empty, so calling it has no effect.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

public class Tracker {
    private static long lastTrackTime = 0L;

    public static void track(String category, String action) {
    }
}
