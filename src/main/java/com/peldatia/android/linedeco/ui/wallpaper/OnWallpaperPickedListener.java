package com.peldatia.android.linedeco.ui.wallpaper;

/**
 * Implemented by the host activity of WallpaperPickListFragment. It receives the gallery path of the
 * picked wallpaper.
 */
public interface OnWallpaperPickedListener {

    void onWallpaperPicked(String noCachawallpaperPath);

}
