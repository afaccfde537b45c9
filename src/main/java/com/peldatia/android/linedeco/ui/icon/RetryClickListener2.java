package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final IconListFragment fragment;

    RetryClickListener2(IconListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Retries the last requested page; page is not advanced.
        fragment.loadPage(fragment.page);
    }
}
