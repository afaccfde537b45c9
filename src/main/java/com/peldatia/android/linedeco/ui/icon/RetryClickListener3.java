package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

/**
 * Retry button that runs fetchIconData again.
 */
class RetryClickListener3 implements View.OnClickListener {
    private final IconDetailActivity activity;

    RetryClickListener3(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchIconData();
    }
}
