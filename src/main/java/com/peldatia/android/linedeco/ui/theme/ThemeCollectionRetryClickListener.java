/*
 * Retry handler for the collection screen. It clears the loading flag so that the failed request
 * does not block loadNextPage, then requests the current page again.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

class ThemeCollectionRetryClickListener implements View.OnClickListener {

    final ThemeCollectionFragment fragment;

    ThemeCollectionRetryClickListener(ThemeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loading = false;
        fragment.loadNextPage();
    }
}
