/*
 * Hosts the weather detail screen. It places a loading overlay over the content area and adds a
 * WeatherDetailFragment for the widget id from the launching intent. It switches the overlay to
 * content as CurrentWeather and Forecast events arrive on the EventBus, and receives events only
 * between onResume and onPause. The settings button opens WeatherSettingActivity for a result, and
 * a returned data_changed flag makes the fragment reload. A weather error while the network is up
 * shows an error dialog, and its OK button is wired to FinishActivityClickListener.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.weather.view.WeatherDetailFragment;
import com.peldatia.android.linedeco.weather.view.WeatherErrorToast;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.Forecast;
import com.peldatia.towel.api.model.WeatherError;

import de.greenrobot.event.EventBus;

public class WeatherDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    EmptyViewController emptyViewController;
    private WeatherErrorToast errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The widget id is -1 when the intent has none, and that value is still handed to the
        // fragment as its page index.
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        setContentView(R.layout.weather_activity);
        //find view and set empty view
        emptyViewController = EmptyViewController.create(this);
        emptyViewController.setLoadingMessage((String) null);
        LinearLayout layoutContent = (LinearLayout) findViewById(R.id.content);
        emptyViewController.setTargetView(layoutContent);
        emptyViewController.setState(EmptyViewState.LOADING);
        emptyViewController.setBackgroundColor(Color.rgb(241, 241, 241));
        emptyViewController.setProgressStyle(this, R.drawable.img_weather_loading_circle, R.drawable.weather_detail_progress_circle);
        emptyViewController.setErrorClickListener(new RetryClickListener(this));

        // Passing true keeps the LOADING state when online. With no connection, the
        // network-unavailable error view replaces it instead.
        checkNetworkState(true);

        FragmentManager fm = getSupportFragmentManager();
        WeatherDetailFragment fragment = new WeatherDetailFragment();
        fragment.setPageIndex(widgetId);
        fragment.setClickListener(this);
        // The fragment is tagged with the class's simple name so that onActivityResult and every
        // event handler can find it again with findFragmentByTag.
        fm.beginTransaction().replace(R.id.content, fragment, WeatherDetailFragment.class.getSimpleName()).commit();

        errorDialog = new WeatherErrorToast(this);
    }

    /**
     * With no connection this shows the network-unavailable error. Otherwise it moves to LOADING
     * only when needLoadingState is true, and leaves the current state as it is when false.
     */
    public void checkNetworkState(boolean needLoadingState) {
        if (!DecoUtils.isNetworkConnected(this)) {
            emptyViewController.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
        } else if (needLoadingState) {
            emptyViewController.setState(EmptyViewState.LOADING);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.weather_setting) {
            String btnName = "setting";
            ApiManager.postStringOnlyAlt(btnName);
            Intent intent = new Intent(WeatherDetailActivity.this, WeatherSettingActivity.class);
            // Request code 0 is not checked on return. Any RESULT_OK carrying data_changed
            // triggers a refresh.
            startActivityForResult(intent, 0);
        } else if (id == R.id.weather_cancel) {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This needs both a non-null intent and RESULT_OK. WeatherSettingActivity sets them only
        // after a location or unit change.
        if (data != null && resultCode == Activity.RESULT_OK) {
            boolean isDataChanged = data.getBooleanExtra("data_changed", false);
            WeatherDetailFragment weatherDetailFragment = (WeatherDetailFragment) getSupportFragmentManager().findFragmentByTag(WeatherDetailFragment.class.getSimpleName());
            if (isDataChanged && weatherDetailFragment != null) {
                weatherDetailFragment.refreshData();
            }
        }
    }

    /**
     * Any current-weather event ends the loading overlay before the data is passed to the
     * fragment. The state check avoids resetting a view that already shows content.
     */
    public void onEventMainThread(CurrentWeather currentWeather) {
        if (emptyViewController != null && !emptyViewController.getState().equals(EmptyViewState.CONTENT)) {
            emptyViewController.setState(EmptyViewState.CONTENT);
        }
        WeatherDetailFragment weatherDetailFragment = (WeatherDetailFragment) getSupportFragmentManager().findFragmentByTag(WeatherDetailFragment.class.getSimpleName());
        if (weatherDetailFragment != null) {
            weatherDetailFragment.showCurrentWeather(currentWeather);
        }
    }

    /**
     * A null forecast still switches the overlay to content but is not forwarded to the fragment.
     */
    public void onEventMainThread(Forecast forecast) {
        if (emptyViewController != null && !emptyViewController.getState().equals(EmptyViewState.CONTENT)) {
            emptyViewController.setState(EmptyViewState.CONTENT);
        }
        if (forecast != null) {
            WeatherDetailFragment weatherDetailFragment = (WeatherDetailFragment) getSupportFragmentManager().findFragmentByTag(WeatherDetailFragment.class.getSimpleName());
            if (weatherDetailFragment != null) {
                weatherDetailFragment.showForecast(forecast);
            }
        }
    }

    /**
     * Errors are shown only while the network is up. Without a connection, the error view from
     * checkNetworkState stays. The isShowing check stops repeated errors from reopening the
     * dialog, and a null error is shown with status -1.
     */
    public synchronized void onEventMainThread(WeatherError weatherError) {
        if (DecoUtils.isNetworkConnected(this)) {
            emptyViewController.setState(EmptyViewState.CONTENT);
            if (errorDialog != null && !errorDialog.isShowing()) {
                int status = -1;

                if (weatherError != null) {
                    status = weatherError.getStatus();
                }
                errorDialog.showError(status);
                errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.android_ok), new FinishActivityClickListener(this));
                errorDialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only for the resumed period, so events posted while paused are not
        // delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
