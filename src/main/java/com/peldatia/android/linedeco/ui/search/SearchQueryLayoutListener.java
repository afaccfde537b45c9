/*
 * Runs the view's tag layout on a global layout pass only while needsLayout is false. The flag is
 * set before layoutTags runs, so later passes skip the layout until something clears the flag.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.ViewTreeObserver;

class SearchQueryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final SearchQueryRelativeView view;

    SearchQueryLayoutListener(SearchQueryRelativeView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (!view.needsLayout) {
            view.needsLayout = true;
            view.layoutTags();
        }
    }
}
