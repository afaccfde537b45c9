/*
 * Extends the clock preview so that a weather widget is applied only once a place and its weather
 * are known. finishApply picks the next step: with no saved place it shows the location dialog,
 * whose buttons, the settings screen and the search screen all feed back through onActivityResult.
 * Location and weather results arrive as EventBus events, received only between onResume and
 * onPause. Once weather is ready, findColorIndex stores the widget sequences and applies the
 * current page's wallpaper.
 */
package com.peldatia.android.linedeco.ui.widget.weather;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperSetHelper;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.ui.widget.clock.ClockWidgetPreviewActivity;
import com.peldatia.android.linedeco.util.PermissionHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.android.linedeco.weather.controller.LocationErrorEvent;
import com.peldatia.android.linedeco.weather.controller.WeatherLocationHelper;
import com.peldatia.android.linedeco.weather.controller.WeatherWidgetLocationSearchActivity;
import com.peldatia.android.linedeco.weather.view.LocationAgreeDialog;
import com.peldatia.android.linedeco.weather.view.WeatherErrorToast;
import com.peldatia.android.linedeco.widget.WidgetManager;
import com.peldatia.android.linedeco.widget.weather.WeatherManager;
import com.peldatia.android.linedeco.widget.weather.WeatherWidgetData;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.WeatherError;
import com.peldatia.towel.location.LocationSettings;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

public class WeatherWidgetPreviewActivity extends ClockWidgetPreviewActivity {
    /**
     * Request code for the system location settings; on return the location fix is retried only if
     * location is now enabled.
     */
    public static int LOCATION_SETTINGS_REQUEST_CODE = 47;
    private Dialog weatherLoadingDialog;

    private Dialog loadingDialog;
    WeatherLocationHelper locationFinder;
    private View.OnClickListener dialogClickListener;
    LocationAgreeDialog locationDialog;

    Dialog applyProgressDialog;

    public WeatherWidgetPreviewActivity() {
        super();
        dialogClickListener = new WeatherLocationDialogClickListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        locationDialog = new LocationAgreeDialog(this, null);
        locationDialog.setButtonListener(dialogClickListener);
    }

    /**
     * Shows the location dialog: once location use is allowed it offers current location or
     * search, otherwise the consent text with an agree button; button 2 is search in both cases.
     */
    private void closeWidget() {
        if (PreferenceHelper.isAllowUseLocationData()) {
            locationDialog.setTitle(getResources().getString(R.string.android_weather_widget_location_setting));
            locationDialog.setMessage(getResources().getString(R.string.android_weather_widget_location_setting_detail));
            locationDialog.setButton1Text(getResources().getString(R.string.get_current_location));
            locationDialog.setButton2Text(getResources().getString(R.string.weather_widget_searchLocation));
        } else {
            locationDialog.setTitle(getResources().getString(R.string.weather_widget_agreeNoti_title));
            locationDialog.setMessage(getResources().getString(R.string.weather_widget_agreeNoti));
            locationDialog.setButton1Text(getResources().getString(R.string.weather_widget_agreeBtn));
            locationDialog.setButton2Text(getResources().getString(R.string.weather_widget_searchLocation));
        }
        locationDialog.show();
    }

    /**
     * Opens the system location settings; the result returns under LOCATION_SETTINGS_REQUEST_CODE.
     */
    final void setupViews() {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        startActivityForResult(intent, LOCATION_SETTINGS_REQUEST_CODE);
    }

    /**
     * Does nothing when there is no wrapper, no inner Dialog, or the dialog is already hidden.
     */
    void dismissLocationDialog(LocationAgreeDialog dialog) {
        if (dialog != null) {
            final Dialog d = dialog.getDialog();
            if (d != null && d.isShowing()) {
                d.dismiss();
            }
        }
    }

    /**
     * Opens the location search for app widget id 0 with request code 0, which onActivityResult
     * treats as a chosen place when the result is RESULT_OK.
     */
    final void buildWallpaperList() {
        Intent intent = new Intent(this, WeatherWidgetLocationSearchActivity.class);
        intent.putExtra("appWidgetId", 0);
        intent.putExtra("request_code", 0);
        startActivityForResult(intent, 0);
    }

    /**
     * Starts a location fix: without permission it asks and stops, with location off it opens
     * settings, and otherwise it requests a location with a 20 s (20000 ms) timeout and shows a
     * loading dialog. The fix or the failure arrives as a TowelPlaceInfo or LocationErrorEvent
     * event.
     */
    final void findFontIndex() {
        if (!WeatherUtils.hasLocationPermission(this)) {
            PermissionHelper.showDialogWithOption(this, "android.permission.ACCESS_FINE_LOCATION", LineDecoApplication.getStringById(R.string.android_weather_location_permission), false, null);
            return;
        }

        if (!LocationSettings.isLocationEnabled(this)) {
            setupViews();
        } else {
            locationFinder = new WeatherLocationHelper(null, null);
            locationFinder.requestLocationWithTimeout(Long.valueOf(TimeUnit.SECONDS.toMillis(20)));
            loadingDialog = new LoadingDialog(this, getText(R.string.weather_widget_location_loading_text).toString(), R.layout.customdialog_apply_wrap_width);
            loadingDialog.setCancelable(true);
            // Back cancels the wait and stops location updates; a touch outside does not.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new WeatherLocationCancelListener(this));
            loadingDialog.show();
        }
    }

    @Override
    public void finishApply() {
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
        applying = false;
        if (WeatherLocationHelper.loadSavedPlace() == null) {
            if (locationDialog != null && locationDialog.getDialog() != null && !locationDialog.getDialog().isShowing()) {
                locationDialog.setCancelListener(new WeatherEmptyCancelListener(this));
                closeWidget();
            }
        } else if (WeatherManager.getInstance().getCity(0) != null) {
            findColorIndex();
        } else {
            AppLog.debug(TAG, "updateWeatherWidgetData from onApplyComplete");
            updateWeatherWidgetData(false);
        }
    }

    /**
     * Stores the pack's widget and theme sequences for the weather type, then applies the current
     * page's wallpaper. Page 0 has none and falls back to the base finishApply; page 3, for
     * example, applies list entry 2, tagged with the pack's theme sequence.
     */
    private void findColorIndex() {
        PreferenceHelper.setWidgetSeq(WidgetType.WEATHER, widgetPack.getClockWidgetSeq());
        PreferenceHelper.setWidgetPackSeq(WidgetType.WEATHER, widgetPack.getThemeSeq());
        int current = viewPager.getCurrentItem();
        if (current > 0) {
            widgetPack.getWallpapers().getDataList().get(current - 1).setThemeSeq(widgetPack.getThemeSeq());
            WallpaperSetHelper.applyWallpaper(widgetPack.getWallpapers().getDataList().get(current - 1), this, new WeatherApplyCallback(this));
        } else {
            super.finishApply();
        }
    }

    @Override
    protected void onActivityResult(int requ, int res, Intent intent) {
        // The base class handles every result first; -1 is RESULT_OK, so only a confirmed search
        // result refreshes the weather.
        super.onActivityResult(requ, res, intent);
        if (requ == LOCATION_SETTINGS_REQUEST_CODE) {
            if (LocationSettings.isLocationEnabled(this)) {
                findFontIndex();
            }
        } else if (requ == 0 && res == -1) {
            AppLog.debug(TAG, "updateWeatherWidgetData from onActivityResult");
            updateWeatherWidgetData(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed; onPause unregisters, stops location updates and closes
        // both loading dialogs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (locationFinder != null) {
            locationFinder.stopLocationUpdates();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (weatherLoadingDialog != null && weatherLoadingDialog.isShowing()) {
            weatherLoadingDialog.dismiss();
        }
    }

    /**
     * A location fix arrived: the wait dialog closes and weather is fetched, showing the location
     * loading text.
     */
    public void onEventMainThread(TowelPlaceInfo towelplaceinfo) {
        AppLog.debug(TAG, "towelPlaceInfo:" + towelplaceinfo.toString());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AppLog.debug(TAG, "updateWeatherWidgetData from onEventMainThread(TowelPlaceInfo towelPlaceInfo)");
        updateWeatherWidgetData(true);
    }

    /**
     * No location was found: the wait dialog closes and a long toast is shown, with no retry.
     */
    public void onEventMainThread(LocationErrorEvent locationerrorevent) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(this, R.string.weather_widget_unable_location, Toast.LENGTH_LONG).show();
    }

    /**
     * Weather is ready, so the apply continues.
     */
    public void onEventMainThread(CurrentWeather currentweather) {
        if (weatherLoadingDialog != null && weatherLoadingDialog.isShowing()) {
            weatherLoadingDialog.dismiss();
        }
        findColorIndex();
    }

    /**
     * Shows the error status with one button, id -1, that only dismisses the toast.
     */
    public void onEventMainThread(WeatherError weathererror) {
        if (weatherLoadingDialog != null && weatherLoadingDialog.isShowing()) {
            weatherLoadingDialog.dismiss();
        }
        WeatherErrorToast weathererrortoast = new WeatherErrorToast(this);
        weathererrortoast.showError(weathererror.getStatus());
        weathererrortoast.setButton(-1, getText(R.string.android_ok), new WeatherErrorDialogClickListener(this));
        weathererrortoast.show();

    }

    /**
     * Closes the location wait dialog, shows a new weather loading dialog (with the location text
     * only when the flag is true), and asks WeatherManager to update the current location's
     * weather; the CurrentWeather and WeatherError handlers close the dialog.
     */
    private void updateWeatherWidgetData(boolean hasToDisplayLoadingMessage) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (hasToDisplayLoadingMessage) {
            weatherLoadingDialog = new LoadingDialog(this, getText(R.string.weather_widget_location_loading_text).toString(), R.layout.customdialog_apply_wrap_width);
        } else {
            weatherLoadingDialog = new LoadingDialog(this, null);
        }
        weatherLoadingDialog.setCancelable(true);
        weatherLoadingDialog.setCanceledOnTouchOutside(false);
        weatherLoadingDialog.show();
        WeatherManager.getInstance().updateCurrentLocation(this);
    }

    @Override
    protected void onDismissed() {
        if (widgetData != null) {
            ((WeatherWidgetData) widgetData).setCelsius(true);
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
                previewBitmap = null;
            }
            previewBitmap = WidgetManager.renderBitmap(this, widgetData);
            previewImage.setImageBitmap(previewBitmap);
            ((WeatherWidgetData) widgetData).setCelsius(false);
        }
    }

    // Lets the apply callback reach the parent's finishApply, bypassing the weather override.
    void callSuperFinishApply() {
        super.finishApply();
    }
}
