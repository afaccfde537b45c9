/*
 * Key listener on the search input: Enter and Search re-run location filtering on the current
 * input text and consume the event, while other keys pass through.
 */
package com.peldatia.android.linedeco.weather.view;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

    final WeatherLocationSearchFragment fragment;

    SearchKeyListener(WeatherLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Null makes filterLocations read the input text; the event action is not checked,
                // so both key-down and key-up trigger a filter.
                fragment.filterLocations(null);
                result = true;
                break;
            case KeyEvent.KEYCODE_SEARCH:
                fragment.filterLocations(null);
                result = true;
                break;
            default:
                break;
        }
        return result;
    }
}
