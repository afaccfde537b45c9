package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {

    final ThemeCollectionFragment fragment;

    RetryClickListener3(ThemeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Cleared first, or loadNextPage would return early and never re-request the failed page.
        fragment.loading = false;
        fragment.loadNextPage();
    }
}
