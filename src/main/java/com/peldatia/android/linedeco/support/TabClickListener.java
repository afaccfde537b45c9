/*
 * Handles a click on the tab screen's error view; it only resets the fragment's tabClicked flag.
 */
package com.peldatia.android.linedeco.support;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final IconCategoryTabsFragment fragment;

    TabClickListener(IconCategoryTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tabClicked = false;
    }
}
