/*
 * Called with the tapped wallpaper and its position in the list.
 */
package com.peldatia.android.linedeco.ui.customview;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

public interface WallpaperClickListener {
    void onWallpaperClick(BaseWallpaper wallpaper, int position);
}
