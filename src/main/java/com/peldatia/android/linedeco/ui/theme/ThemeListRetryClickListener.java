/*
 * Retry click for the error and footer views. It clears loading so the guard in loadNextPage lets
 * the same page be requested again.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

class ThemeListRetryClickListener implements View.OnClickListener{
    final BaseThemeListFragment fragment;

    ThemeListRetryClickListener(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loading = false;
        this.fragment.loadNextPage();
    }
}
