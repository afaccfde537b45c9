/*
 * Fades a shared list of views as content scrolls, mapping the top offset linearly onto an alpha
 * between two scroll positions.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

import com.peldatia.android.linedeco.ui.common.bricklist.ScrollListener;

class ScrollAlphaListener implements ScrollListener {

    final ScrollFadeHost scrollFadeHost;
    final int fadeEnd;
    final int fadeStart;

    /**
     * Callers pass fadeEnd before fadeStart.
     */
    ScrollAlphaListener(final ScrollFadeHost scrollFadeHost, final int fadeEnd, final int fadeStart) {
        this.scrollFadeHost = scrollFadeHost;
        this.fadeEnd = fadeEnd;
        this.fadeStart = fadeStart;
    }

    @Override
    public void onScrollChanged(int l, int top, int oldl, int oldTop) {
        // Example: fadeStart 100, fadeEnd 300 and top 200 give (200 - 100) / 200 = 0.5; top 50
        // clamps to 0 and top 400 clamps to 1.
        float fadeRange = fadeEnd - fadeStart;
        float newAlpha = Math.max((top - fadeStart) / fadeRange, 0f);
        newAlpha = Math.min(newAlpha, 1.0f);

        for (View v : scrollFadeHost.fadeViews) {
            v.setAlpha(newAlpha);
        }
    }
}
