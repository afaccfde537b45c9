/*
 * Retry click for IconListFragment's full-screen error view. It reloads the current page number,
 * and loadPage shows the loading state again when that number is 1.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

class IconGridRetryClickListener implements View.OnClickListener {

    final IconListFragment fragment;

    IconGridRetryClickListener(IconListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadPage(fragment.page);
    }
}
