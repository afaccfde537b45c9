/*
 * Receives the end of a wallpaper apply, either completed or cancelled.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

public interface  WallpaperApplyListener {
    void onComplete();

    void onCancel();
}
