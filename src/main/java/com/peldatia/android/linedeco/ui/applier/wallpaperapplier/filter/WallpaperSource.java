package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

/**
 * Where the image being filtered comes from: a downloaded wallpaper, or a cropped LINE profile
 * image on disk.
 */
public enum WallpaperSource {
    BASE_WALLPAPER, LINE_PROFILE
}
