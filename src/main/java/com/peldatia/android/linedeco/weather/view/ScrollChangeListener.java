/*
 * Runs on each scroll of the fragment's front scroll view and derives fade levels from the scroll
 * offset. The blurred reflection fades in, the current-weather panel and the clock fade out, and
 * the background scroll view moves at a quarter of the speed. It also shows the shadow view once
 * the hourly forecast container has risen under the action bar.
 */
package com.peldatia.android.linedeco.weather.view;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.peldatia.android.linedeco.util.logging.AppLog;

class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    final WeatherDetailFragment fragment;

    ScrollChangeListener(WeatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = fragment.frontScroll.getScrollY();
        AppLog.debug(fragment.tag, "onScrollChanged Y:" + scrollY);

        // Example: scrollY 600 gives alpha 150 and alphaOpposite 200, so the panel is drawn at 55.
        // From scrollY 1020 alpha stays at 255, and from 765 alphaOpposite stays at 255.
        int alpha = Math.min(Math.max(scrollY / 4, 0), 255);
        int alphaOpposite = Math.min(Math.max(scrollY / 3, 0), 255);

        if (Build.VERSION.SDK_INT > 15) {
            if (fragment.reflectionImage != null) {
                fragment.reflectionImage.setImageAlpha(alpha);
            }

            if (fragment.currentWeatherView != null) {
                fragment.currentWeatherView.setContentAlpha(255 - alphaOpposite);
            }
        }

        fragment.scrollView.scrollTo(0, scrollY / 4);

        if (fragment.clockView != null) {
            fragment.clockView.setTextColor(Color.argb(255 - alphaOpposite, 253, 253, 253));
        }

        //hourly container
        if (fragment.shadowView != null && fragment.hourlyContainer != null && fragment.actionBarContainer != null) {
            int[] hourlyLocation = new int[2];
            fragment.hourlyContainer.getLocationInWindow(hourlyLocation);
            AppLog.debug(fragment.tag, "hourlyLocation:" + hourlyLocation[0] + "," + hourlyLocation[1]);
            int[] hourlyHolderLocationOnScreen = new int[2];
            fragment.hourlyContainer.getLocationOnScreen(hourlyHolderLocationOnScreen);
            AppLog.debug(fragment.tag, "hourlyHolderLocationOnScreen:" + hourlyHolderLocationOnScreen[0] + "," + hourlyHolderLocationOnScreen[1]);

            // shadow
            if (fragment.actionBarContainer.getMeasuredHeight() > hourlyLocation[1]) {
                fragment.shadowView.setVisibility(View.VISIBLE);
            } else {
                fragment.shadowView.setVisibility(View.GONE);
            }
        }

    }
}
