/*
 * Size-change callback that WallpaperDetailView uses below SDK 12; each roll re-checks the
 * also-like layout and may report an offset.
 */
package com.peldatia.android.linedeco.ui.customview;

class AlsoLikeLayoutListener implements RollingCallback {

    final WallpaperDetailView detailView;
    final OffsetListener offsetListener;

    AlsoLikeLayoutListener(WallpaperDetailView detailView, OffsetListener offsetListener) {
        this.detailView = detailView;
        this.offsetListener = offsetListener;
    }

    @Override
    public void onRolled() {
        detailView.notifyAlsoLikeOffset(offsetListener);
    }
}
