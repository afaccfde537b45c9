package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.customview.OffsetListener;

/**
 * {@link com.peldatia.android.linedeco.ui.customview.OffsetListener} that scrolls the brick list by the given offset.
 */
class AlsoLikeScrollListener implements OffsetListener {
    final AlsoLikeCallback callback;

    AlsoLikeScrollListener(AlsoLikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOffsetChanged(int offset) {
        // Scrolls vertically only, by the offset the also-like layout reports.
        callback.fragment.brickListView.smoothScrollBy(0, offset);
    }
}
