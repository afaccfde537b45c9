/*
 * Ticks from the fragment's TimerTextView rewrite the fragment's clock text with the current time
 * in its timeFormat; the view passed to onTick is not used.
 */
package com.peldatia.android.linedeco.weather.view;

import com.peldatia.android.linedeco.ui.customview.CountdownListener;
import com.peldatia.android.linedeco.ui.customview.TimerTextView;

import java.util.Date;

class ClockUpdateListener implements CountdownListener {
    final WeatherDetailFragment fragment;

    ClockUpdateListener(WeatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(TimerTextView view) {
        Date now = new Date();
        fragment.clockView.setText(fragment.timeFormat.format(now));
    }
}
