/*
 * Text watcher on the search input that refilters locations on every change and, once the edit
 * settles, toggles views: empty text shows only the guide, any text shows the clear button and the
 * result list.
 */
package com.peldatia.android.linedeco.weather.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final WeatherLocationSearchFragment fragment;

    SearchTextWatcher(WeatherLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing the non-null text makes filterLocations use it instead of rereading the input.
        fragment.filterLocations(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // check if data has to be shown
            if (s.length() <= 0) {
                if (fragment.clearButton != null) {
                    fragment.clearButton.setVisibility(View.GONE);
                }
                if (fragment.locationList != null) {
                    fragment.locationList.setVisibility(View.INVISIBLE);
                }
                if (fragment.guideContainer != null) {
                    fragment.guideContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (fragment.clearButton != null) {
                    fragment.clearButton.setVisibility(View.VISIBLE);
                }
                if (fragment.locationList != null) {
                    fragment.locationList.setVisibility(View.VISIBLE);
                }
                if (fragment.guideContainer != null) {
                    fragment.guideContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
