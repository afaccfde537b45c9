/*
 * One-shot layout listener that applies computeRestorePosition to the fragment's list, then
 * schedules a ScrollFlagResetRunnable 500 ms later to end the suppression.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.os.Build;
import android.view.ViewTreeObserver;

class RestoreScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BaseListFragment owner;

    RestoreScrollListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {

        // If the parent or the list is missing, the listener stays registered and tries again on
        // the next layout.
        if (owner.parentCallback != null && owner.getListView() != null) {

            int[] restoredPosition = owner.computeRestorePosition();

            owner.getListView().setSelectionFromTop(restoredPosition[0], -restoredPosition[1]);
            owner.getListView().invalidate();
            owner.getListView().postDelayed(new ScrollFlagResetRunnable(this), 500L);

            ViewTreeObserver obs = owner.getListView().getViewTreeObserver();
            // removeOnGlobalLayoutListener exists from API 16; older releases use the other name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                obs.removeOnGlobalLayoutListener(this);
            } else {
                obs.removeGlobalOnLayoutListener(this);
            }

        }

    }

}
