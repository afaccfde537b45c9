/*
 * Lets the user pick a place for the weather widget, either by typing a search or from the current
 * location, and returns the chosen name to the caller. onCreate reads the widget id and request
 * code, then sets a loading overlay. It closes at once when WeatherManager has no saved data, and
 * otherwise shows the search fragment if the network is up. Place results arrive as TowelPlaceInfo
 * events while the activity is resumed. A geocoded place is saved through WeatherLocationHelper
 * and ends the screen with RESULT_OK and location_name. One WeatherLocationHelper serves as the
 * fragment's search listener and is released in onDestroy.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.weather.view.WeatherLocationSearchFragment;
import com.peldatia.android.linedeco.widget.weather.WeatherManager;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/**
 * 날씨 위젯의 위치를 검색하는 액티비티이다.
 */
public class WeatherWidgetLocationSearchActivity extends BaseFragmentActivity {

    private static final String logTag = WeatherWidgetLocationSearchActivity.class.getSimpleName();
    public static int defaultRequestCode = 1;

    WeatherLocationSearchFragment locationSearchFragment;
    WeatherLocationHelper locationTimer;
    EmptyViewController stateLayout;
    private int requestCode = -1;

    /** 저장되어 있던 위치 정보 */
    private TowelPlaceInfo selectedPlace = null;

    private final View.OnClickListener clickListener = new LocationSearchClickListener(this);

    private int widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null) {
            // Falls back to INVALID_APPWIDGET_ID. The id is echoed in the result intent built by
            // setResultAndClose.
            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            AppLog.debug(logTag, "widgetId:" + widgetId);
            requestCode = intent.getIntExtra("request_code", -1);
        }
        setContentView(R.layout.weather_widget_location_search_activity);

        // Created before the fragment so that showSearchFragment can hand this same instance to it
        // as the search listener.
        locationTimer = new WeatherLocationHelper(new ApiConnectionCallbacks(this), new ApiConnectionFailedListener(this));
        stateLayout = EmptyViewController.create(this);
        LinearLayout fragmentholder = (LinearLayout) findViewById(R.id.fragment_holder);

        stateLayout.setTargetView(fragmentholder);
        stateLayout.setState(EmptyViewState.LOADING);
        stateLayout.setBackgroundColor(Color.rgb(241, 241, 241));
        stateLayout.setProgressStyle(this, R.drawable.img_weather_loading_circle, R.drawable.weather_detail_progress_circle);
        // Retrying goes through LocationSearchRetryClickListener once the network error is shown.
        stateLayout.setErrorClickListener(new LocationSearchRetryClickListener(this));

        // Without saved weather data, the screen returns RESULT_CANCELED and finishes before any
        // search UI appears. With no network, the error view stays and no fragment is added here.
        if (!WeatherManager.getInstance().hasSavedData()) {
            setResultAndClose(null);
            finish();
        } else if (checkNetworkState()) {
            showSearchFragment();
        }

        // This still runs after finish() above, because finish() does not return from onCreate.
        TowelPlaceInfo towelPlaceInfo = WeatherLocationHelper.loadSavedPlace();
        selectedPlace = towelPlaceInfo;
    }

    /**
     * replace swaps out any earlier fragment in the holder, so calling this again still leaves
     * exactly one search fragment.
     */
    final void showSearchFragment() {
        locationSearchFragment = new WeatherLocationSearchFragment();
        locationSearchFragment.setSearchListener(locationTimer);
        locationSearchFragment.setClickListener(clickListener);
        locationSearchFragment.setItemClickListener(new LocationItemClickListener(this));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_holder, locationSearchFragment, WeatherLocationSearchFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * Only sets the result; callers call finish() themselves where the screen should close.
     * RESULT_CANCELED is sent with no intent, so the widget id is returned only with RESULT_OK.
     */
    private void setResultAndClose(TowelPlaceInfo towelPlaceInfo) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        if (towelPlaceInfo != null) {
            resultIntent.putExtra("location_name", towelPlaceInfo.getLocationName());
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            setResult(Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Starts a new 20-second (20000 ms) location request on the existing helper. Nothing happens
     * if the helper is null.
     */
    final void restartTimer() {
        if (locationTimer != null) {
            locationTimer.requestLocationWithTimeout(Long.valueOf(TimeUnit.SECONDS.toMillis(20)));
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, while the activity is still intact.
        if (locationTimer != null) {
            locationTimer.release();
        }

        if (locationSearchFragment != null) {
            locationSearchFragment = null;
        }
        super.onDestroy();
    }

    /**
     * 받은 {@link TowelPlaceInfo}의 타입에 따라 검색어를 채우거나 결과를 돌려준다.<br>
     */
    public void onEventMainThread(TowelPlaceInfo towelPlaceInfo) {
        handlePlaceInfo(towelPlaceInfo);
    }

    public void onEventMainThread(LocationErrorEvent errorEvent) {
        // 위치 오류는 이 화면에서 따로 처리하지 않는다.
    }

    /**
     * TYPE_CURRENT_LOCATION fills the search box, TYPE_GEO_CODING saves the place and closes with
     * RESULT_OK, TYPE_UNKNOWN sets RESULT_OK but keeps the screen open; other types are ignored and null gives RESULT_CANCELED.
     */
    private void handlePlaceInfo(TowelPlaceInfo towelPlaceInfo) {
        if (towelPlaceInfo != null) {
            if (towelPlaceInfo.getType() == TowelPlaceInfo.TYPE_CURRENT_LOCATION) {
                AppLog.debug(logTag, "towelPlaceInfo:" + towelPlaceInfo.getLocationName());
                // This assumes showSearchFragment has already run, since locationSearchFragment is
                // set only there.
                locationSearchFragment.setSearchText(towelPlaceInfo.getLocationName());
            } else if (towelPlaceInfo.getType() == TowelPlaceInfo.TYPE_GEO_CODING) {

                // 선택한 주소를 위치정보에 저장한다.
                if (locationTimer != null) {
                    // The place is saved only while the helper still exists. Setting the result
                    // and finishing happen either way.
                    WeatherLocationHelper.savePlace(towelPlaceInfo);
                }
                setResultAndClose(towelPlaceInfo);
                finish();
            } else if (towelPlaceInfo.getType() == TowelPlaceInfo.TYPE_UNKNOWN) {
                setResultAndClose(towelPlaceInfo);
            }

        } else {
            setResultAndClose((TowelPlaceInfo) null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 네트워크 연결 상태를 판별한다.<br>
     * 
     * @return 네트워크 연결 여부
     */
    public boolean checkNetworkState() {
        // With no connection, this shows the network error and returns false. Otherwise it
        // switches the overlay to content and returns true, and onCreate uses that to decide
        // whether to add the search fragment.
        if (!DecoUtils.isNetworkConnected(this)) {
            stateLayout.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
            return false;
        } else {
            stateLayout.setState(EmptyViewState.CONTENT);
        }
        return true;
    }
}
