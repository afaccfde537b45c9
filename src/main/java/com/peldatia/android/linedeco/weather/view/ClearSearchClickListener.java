/*
 * Clear-button handler set in onCreateView that empties the search input; initListeners later
 * replaces it on that button with ClearInputClickListener.
 */
package com.peldatia.android.linedeco.weather.view;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final WeatherLocationSearchFragment fragment;

    ClearSearchClickListener(WeatherLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchInput != null) {
            fragment.searchInput.setText(null);
        }
    }
}
