/*
 * Settings screen for the weather widget. It hosts WeatherSettingFragment and routes the
 * fragment's location-row clicks, temperature-unit radio changes and toggle changes back to this
 * activity. A location can be chosen by hand through WeatherWidgetLocationSearchActivity, or taken
 * from the device after three checks in order: stored consent, location permission, and enabled
 * location services. The device lookup is a 20-second request shown behind a cancelable loading
 * dialog, and its outcome arrives as a TowelPlaceInfo or LocationErrorEvent on the EventBus while
 * resumed. Every change is reported to the caller as RESULT_OK with a data_changed extra.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.ui.widget.weather.WeatherWidgetPreviewActivity;
import com.peldatia.android.linedeco.util.PermissionHelper;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.android.linedeco.weather.view.LocationAgreeDialog;
import com.peldatia.android.linedeco.weather.view.WeatherSettingFragment;
import com.peldatia.android.linedeco.widget.WeatherWidgetProvider;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.peldatia.towel.location.LocationSettings;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/**
 * 날씨를 설정하는 액티비티를 나타낸다.
 */
public class WeatherSettingActivity extends BaseFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private WeatherSettingFragment weatherSettingFragment;
    /** 토글 버튼 변화를 처리한다. */
    private final CompoundButton.OnCheckedChangeListener tempUnitListener = new AutoLocationCheckListener(this);
    private Dialog loadingDialog;
    /**
     * Set by requestCurrentLocation and replaced on every new request. onPause stops it.
     */
    WeatherLocationHelper locationTimeout;
    LocationAgreeDialog locationAgreeDialog;
    /**
     * One listener instance handles the buttons of every consent dialog created in onClick.
     */
    View.OnClickListener agreeClickListener = new LocationDialogClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity);
        FragmentManager fm = getSupportFragmentManager();
        weatherSettingFragment = new WeatherSettingFragment();
        weatherSettingFragment.setLocationClickListener(this);
        weatherSettingFragment.setTempTypeListener(this);
        weatherSettingFragment.setToggleListener(tempUnitListener);
        // The fragment is added without a tag, so the activity relies on its own
        // weatherSettingFragment reference.
        fm.beginTransaction().replace(R.id.content, weatherSettingFragment).commit();
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        // Request code 2 sends the chosen name back through the requestCode == 2 branch of
        // onActivityResult.
        if (id == R.id.location_name_holder) {
            ApiManager.postStringOnlyAlt("settingManualLocation");
            Intent intent = new Intent(WeatherSettingActivity.this, WeatherWidgetLocationSearchActivity.class);
            intent.putExtra("request_code", 2);
            startActivityForResult(intent, 2);
        }

        if (id == R.id.current_location_setting_holder) {
            ApiManager.postStringOnlyAlt("settingAutoLocation");
            // With consent already stored, the device location is requested at once. Otherwise a
            // new consent dialog is built on every tap, with agreeClickListener handling both of
            // its buttons.
            if (PreferenceHelper.isAllowUseLocationData()) {
                requestCurrentLocation();
            } else {
                locationAgreeDialog = new LocationAgreeDialog(this, null);
                locationAgreeDialog.setTitle(getResources().getString(R.string.weather_widget_agreeNoti_title));
                locationAgreeDialog.setMessage(getResources().getString(R.string.weather_widget_agreeNoti));
                locationAgreeDialog.setButton1Text(getResources().getString(R.string.weather_widget_agreeBtn));
                locationAgreeDialog.setButton2Text(getResources().getString(R.string.weather_widget_searchLocation));
                locationAgreeDialog.setButtonListener(agreeClickListener);
                locationAgreeDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the system location settings, the request is retried only if location is
        // now enabled. The result code is not checked.
        if (requestCode == WeatherWidgetPreviewActivity.LOCATION_SETTINGS_REQUEST_CODE) {
            if (LocationSettings.isLocationEnabled(this)) {
                requestCurrentLocation();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && weatherSettingFragment != null && data != null) {
            String selectedLocationName = data.getStringExtra("location_name");
            weatherSettingFragment.setLocationName(selectedLocationName);
            notifyDataChanged(true);
        }
    }

    /**
     * Passing false does nothing, so a RESULT_OK set earlier is never cleared.
     */
    private void notifyDataChanged(final boolean isDataChanged) {
        if (isDataChanged) {
            Intent intent = new Intent();
            intent.putExtra("data_changed", isDataChanged);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Unit codes are 0 for Celsius and 1 for Fahrenheit, and WeatherUtils.formatTemperature reads
     * them back. The changed result is set even when neither id matches.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ApiManager.postStringOnlyAlt("tempUnit");
        if (checkedId == R.id.celsius) {
            PreferenceHelper.setWeatherTempType(0);
        } else if (checkedId == R.id.fahrenheit) {
            PreferenceHelper.setWeatherTempType(1);
        }
        Intent intent = new Intent();
        intent.putExtra("data_changed", true);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Dismisses only when the wrapper and its inner Dialog exist and the Dialog is showing. Null
     * or already closed dialogs are therefore ignored.
     */
    final void dismissAgreeDialog(LocationAgreeDialog dialog) {
        if (dialog != null) {
            Dialog d = dialog.getDialog();
            if (d != null && d.isShowing()) {
                d.dismiss();
            }
        }
    }

    /**
     * Opens the search screen from the given activity with widget id 0 and request code 0, unlike
     * the manual path in onClick, which uses code 2.
     */
    final void startLocationSearch(Activity activity) {
        Intent intent = new Intent(activity, WeatherWidgetLocationSearchActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        intent.putExtra("request_code", 0);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The checks stop at the first one that fails. Missing permissions show a permission dialog.
     * Disabled location services open the system settings, and onActivityResult calls back here
     * once location is enabled.
     */
    final void requestCurrentLocation() {
        if(!WeatherUtils.hasLocationPermission(this)){
            PermissionHelper.showDialogWithOption(this, Manifest.permission.ACCESS_FINE_LOCATION,
                    LineDecoApplication.getStringById(R.string.android_weather_location_permission), false, null);
            return;
        }
        if (!LocationSettings.isLocationEnabled(this)) {
            openLocationSettings();
            return;
        }

        locationTimeout = new WeatherLocationHelper(null, null);
        // The timeout is 20 seconds, or 20000 ms. The onEventMainThread handlers below process the
        // answer and close the loading dialog.
        locationTimeout.requestLocationWithTimeout(Long.valueOf(TimeUnit.SECONDS.toMillis(20)));
        loadingDialog = new LoadingDialog(this, getText(R.string.weather_widget_location_loading_text).toString(), R.layout.customdialog_apply_wrap_width);
        // The back key cancels through SettingCancelListener, but touches outside the dialog do
        // not cancel it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new SettingCancelListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also stops any pending location request and closes the loading dialog, so the
        // user has to tap again after returning.
        EventBus.getDefault().unregister(this);
        if (locationTimeout != null) {
            locationTimeout.stopLocationUpdates();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * 현재 위치 정보 요청에 대한 리스너 콜백 메소드이다.<br>
     * 이벤트를 받았을 경우 Current location 으로 위치 정보를 갱신하고 화면을 업데이트한다.<br>
     */
    public void onEventMainThread(TowelPlaceInfo towelPlaceInfo) {
        if (weatherSettingFragment != null && towelPlaceInfo != null) {
            weatherSettingFragment.setLocationName(towelPlaceInfo.getLocationName());
            notifyDataChanged(true);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // All weather widgets are moved to the new place in one call, but only when at least one
        // exists. This step runs even when towelPlaceInfo is null.
        int[] weatherWidgetIds = WidgetUtils.getWidgetIds(this, WeatherWidgetProvider.class);
        // 셋팅에서 위치정보가 변경되면 모든 날씨위젯 일괄적으로 변경한다.
        if (weatherWidgetIds != null && weatherWidgetIds.length > 0) {
            WeatherUpdateLauncher.updateWithPlace(this, towelPlaceInfo);
        }
    }

    /**
     * 현재 위치 정보 요청에 대한, LocationErrorEvent 발생시 해당 Event 의 예외 처리를 담당한다.<br>
     */
    public void onEventMainThread(LocationErrorEvent errorEvent) {
        // Dismisses without the isShowing check used elsewhere, then shows a long toast.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(this, R.string.weather_widget_unable_location, Toast.LENGTH_LONG).show();
    }

    private void openLocationSettings() {
        // Reuses the preview activity's request code so that onActivityResult can recognise the
        // return from system settings.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), WeatherWidgetPreviewActivity.LOCATION_SETTINGS_REQUEST_CODE);
    }
}
