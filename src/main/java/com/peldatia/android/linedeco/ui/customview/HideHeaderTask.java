package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class HideHeaderTask implements Runnable {

    final HeaderView headerView;
    final int arg;

    HideHeaderTask(final HeaderView headerView, final int arg) {
        this.headerView = headerView;
        this.arg = arg;
    }

    @Override
    public void run() {
        // The header is hidden before it is moved by arg, so the shift is not visible, and shown
        // again afterwards.
        headerView.setVisibility(View.GONE);
        headerView.applyTranslation(arg);
        headerView.post(headerView.layoutRunnable);
    }
}
