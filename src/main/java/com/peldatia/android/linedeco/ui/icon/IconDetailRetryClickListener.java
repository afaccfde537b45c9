/*
 * Keeps the activity it was built with and ignores which view was clicked, so each click starts
 * another fetch.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

/**
 * Retry button that runs fetchIconData again.
 */
class IconDetailRetryClickListener implements View.OnClickListener {
    private final IconDetailActivity activity;

    IconDetailRetryClickListener(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchIconData();
    }
}
