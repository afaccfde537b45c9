/*
 * Tapping the error view requests the collection's current page again, reusing the page number
 * that failed.
 */
package com.peldatia.android.linedeco.ui.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CollectionFragment fragment;

    RetryClickListener(CollectionFragment fragment) {
        this.fragment = fragment; 
    }

    @Override
    public void onClick(View v) {
        fragment.loadPage(fragment.page);
    }
}
