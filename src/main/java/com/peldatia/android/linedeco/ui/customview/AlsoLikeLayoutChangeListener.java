/*
 * Forwards every layout pass of the view it is registered on to the detail view's
 * notifyAlsoLikeOffset, together with the stored listener. It ignores the layout coordinates, so
 * the offset is recomputed even when the bounds stay the same.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

/**
 * Layout-change callback of API level 12 and later; each layout recomputes the also-like overflow
 * offset.
 */
class AlsoLikeLayoutChangeListener implements View.OnLayoutChangeListener {
    final WallpaperDetailView detailView;
    final OffsetListener offsetListener;

    AlsoLikeLayoutChangeListener(WallpaperDetailView detailView, OffsetListener offsetListener) {
        this.detailView = detailView;
        this.offsetListener = offsetListener;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        detailView.notifyAlsoLikeOffset(offsetListener);
    }
}
