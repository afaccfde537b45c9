/*
 * Where an apply request came from; handlers choose their filters and actions by it.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

public enum ApplyOrigin {
    CROP_ACTIVITY,
    WALLPAPER_CHANGE_BUTTON
}
