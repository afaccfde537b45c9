/*
 * Notified by WallpaperPagerAdapter the first time a visible page becomes primary.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

interface PagePrimaryListener {
    void onPrimaryPage();
}
