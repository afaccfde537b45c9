/*
 * Makes a header view visible when run.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class ShowHeaderTask implements Runnable {

    final HeaderView headerView;

    ShowHeaderTask(final HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        // Without a context the header is left as it is.
        if (headerView.getContext() != null) {
            headerView.setVisibility(View.VISIBLE);
        }
    }
}
