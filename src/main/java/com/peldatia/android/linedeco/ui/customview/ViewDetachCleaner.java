/*
 * Takes a view out of the shared fade list once it leaves the window, so scroll fading stops
 * touching it.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class ViewDetachCleaner implements View.OnAttachStateChangeListener {

    final ScrollFadeHost scrollFadeHost;

    ViewDetachCleaner(final ScrollFadeHost scrollFadeHost) {
        this.scrollFadeHost = scrollFadeHost;
    }

    /**
     * Reattaching does not put the view back in the list.
     */
    @Override public void onViewAttachedToWindow(View v) {}

    @Override
    public void onViewDetachedFromWindow(View v) {
        scrollFadeHost.fadeViews.remove(v);
    }
}
