/*
 * Refreshes ApplyThemeActivity's title through onDismissed on every back-stack change, whether a
 * push or a pop.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.support.v4.app.FragmentManager;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    final ApplyThemeActivity activity;

    BackStackListener(ApplyThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.onDismissed();
    }
}
