/*
 * Deferred call that, when run, starts a recommendation load for the given fragment and passes the
 * reload flag unchanged to RecommendListFragment.startRecommendationLoad.
 */
package com.peldatia.android.linedeco.ui.widget;

class LoadListRunnable implements Runnable {

    final RecommendListFragment fragment;
    final boolean reload;

    LoadListRunnable(RecommendListFragment fragment, boolean reload) {

        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void run() {
        RecommendListFragment.startRecommendationLoad(fragment, reload);
    }
}
