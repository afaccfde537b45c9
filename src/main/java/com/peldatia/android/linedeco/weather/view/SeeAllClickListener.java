/*
 * A click on its view only opens the widget pack screen through the fragment's openWidgetPack.
 */
package com.peldatia.android.linedeco.weather.view;

import android.view.View;

class SeeAllClickListener implements View.OnClickListener {
    final WeatherDetailFragment fragment;

    SeeAllClickListener(WeatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWidgetPack();
    }
}
