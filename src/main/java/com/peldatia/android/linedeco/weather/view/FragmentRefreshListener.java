/*
 * On pull-to-refresh, clears the fragment's background bitmaps and its stored high and low
 * temperatures, shows the spinner, and reloads the data.
 */
package com.peldatia.android.linedeco.weather.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.peldatia.android.linedeco.weather.controller.WeatherDetailActivity;

class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WeatherDetailFragment fragment;

    FragmentRefreshListener(WeatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        WeatherDetailActivity activity = ((WeatherDetailActivity) fragment.getActivity());
        if (activity != null) {
            activity.checkNetworkState(false);
        }

        if (fragment.cachedBitmap != null) {
            fragment.cachedBitmap = null;
        }

        // With both caches empty, showCurrentWeather has no stored bitmap to reuse and requests a
        // fresh wallpaper for the current condition.
        fragment.bitmapCache.clear();

        fragment.swipeRefresh.setRefreshing(true);
        fragment.maxTemp = null;
        fragment.minTemp = null;
        fragment.refreshData();
    }
}
