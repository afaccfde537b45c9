/*
 * Gallery-type card adapter whose items the fragment adds through appendItems.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class GalleryBrickCardAdapter extends TabItemBrickCardAdapter {
    final WallpaperDetailFragment fragment;

    public GalleryBrickCardAdapter(WallpaperDetailFragment wallpaperDetailFragment) {
        super(DecoType.GALLERY, false);
        this.fragment = wallpaperDetailFragment;
    }

    /**
     * Appends a batch at the tail and refreshes only the added rows; a null or empty batch instead
     * turns off the brick list's load-more loader, and nothing happens while the fragment has no
     * brick list view.
     */
    public void appendItems(List<BaseCell> list) {
        if (this.fragment.brickListView != null) {
            if (CollectionUtils.isEmpty(list)) {
                this.fragment.brickListView.setMoreItemsLoader(false);
                return;
            }
            addItems(list, false);
            notifyDataSetAddedAtTail();
        }
    }
}
