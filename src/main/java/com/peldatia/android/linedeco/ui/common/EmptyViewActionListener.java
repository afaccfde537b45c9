/*
 * Receives the two wallpaper button clicks forwarded by the matching click listener classes.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;

public interface EmptyViewActionListener {
    public void onSeeNewWallpaperClick(View v);

    public void onSearchWallpapersClick(View v);
}
