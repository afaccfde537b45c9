/*
 * Posted after a campaign refresh so that loadRecommendApps runs again later and rechecks whether
 * another refresh is needed.
 */
package com.peldatia.android.linedeco.ui.theme;

class AppRecommendLoadRunnable implements Runnable{
    final AppRecommendThemeFragment fragment;

    AppRecommendLoadRunnable(AppRecommendThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadRecommendApps();
    }
}
