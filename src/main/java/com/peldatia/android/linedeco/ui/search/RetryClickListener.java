/*
 * Retry handler for the search tabs' error view: it clears the fragment's reloadOnRetry flag, then
 * requests page one of the results again.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SearchTabsFragment fragment;

    RetryClickListener(SearchTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reloadOnRetry = false;
        fragment.loadSearchResults();
    }
}
