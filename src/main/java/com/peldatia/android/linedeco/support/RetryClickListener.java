/*
 * Retries a grid load: it clears the loading flag an error left set, then asks for the next page
 * through the usual guard.
 */
package com.peldatia.android.linedeco.support;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final IconGridFragment fragment;

    RetryClickListener(IconGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loading = false;
        fragment.loadNextPage();
    }
}
