/*
 * Click handler that empties the search fragment's input; the null check skips the call before
 * onCreateView has bound searchInput.
 */
package com.peldatia.android.linedeco.weather.view;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

    final WeatherLocationSearchFragment fragment;

    ClearInputClickListener(WeatherLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchInput != null) {
            fragment.searchInput.setText(null);
        }
    }
}
