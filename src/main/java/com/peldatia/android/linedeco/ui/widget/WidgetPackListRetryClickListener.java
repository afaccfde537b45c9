/*
 * Retry handler for the list's error and footer views. It clears the loading flag left set after a
 * failure and requests the same page again.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.View;

class WidgetPackListRetryClickListener implements View.OnClickListener {

    final WidgetPackListFragment fragment;

    WidgetPackListRetryClickListener(WidgetPackListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loading = false;
        fragment.loadNextPage();
    }
}
