/*
 * Error-view retry for the favorites screen. It clears isLoading first, so the guard in
 * loadUserDataCount lets the reload start.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final FavoritesTabFragment fragment;

    RetryClickListener(FavoritesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isLoading = false;
        fragment.loadUserDataCount();
    }
}
