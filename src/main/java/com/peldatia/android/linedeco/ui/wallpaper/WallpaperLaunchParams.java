package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

import java.util.List;

/**
 * What the wallpaper tab hands to the detail screen: the list it opens from and the cached list
 * state.
 */
class WallpaperLaunchParams {
    ListType listType;
    int seq;
    int parentSeq;
    int subSeq;
    int cellSeq;
    int position;
    int currentPage;
    boolean hasMore;
    List<BaseCell> items;
}
