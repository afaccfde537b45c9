/*
 * Binds each Weather entry of the hourly forecast to one row: setForecasts replaces the item list,
 * and getView turns each entry into a time label, a condition icon and a rounded temperature.
 */
package com.peldatia.android.linedeco.weather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.ListBaseAdapter;
import com.peldatia.towel.api.WeatherUtils;
import com.peldatia.towel.api.model.Weather;
import com.peldatia.towel.api.model.WeatherCondition;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * 3시간별 날씨 정보를 보여주는 어댑터: time, icon and temperature of each forecast.
 */
class ForecastAdapter extends ListBaseAdapter<Weather> {

    private final Context context;
    private final DecimalFormat decimalFormat;

    ForecastAdapter(Context context, List<Weather> forecasts) {
        this.context = context;
        setForecasts(forecasts);
        // The "." pattern has no fraction digits, so the format rounds 21.6 to 22 with no trailing
        // point.
        decimalFormat = new DecimalFormat(".");
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setDecimalSeparatorAlwaysShown(false);
    }

    void setForecasts(List<Weather> forecasts) {
        // Clearing first means a null list leaves no rows rather than the old ones.
        getItems().clear();
        if (forecasts != null) {
            getItems().addAll(forecasts);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every field below is overwritten on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.weather_forecast_hourly_item, parent, false);
        }
        // The time uses HH:mm in the device locale, and the icon comes from the condition found by
        // the entry's weather id.
        Weather forecast = getItem(position);
        ((TextView) convertView.findViewById(R.id.time)).setText(WeatherUtils.formatTimestamp(forecast.getDateTime(), "HH:mm", Locale.getDefault()));
        ((ImageView) convertView.findViewById(R.id.weather_state)).setImageResource(
                WeatherIconMapper.getIconResId(WeatherCondition.findById(forecast.getWeatherId()).getWeatherIconType(), false, null));
        ((TextView) convertView.findViewById(R.id.temp)).setText(
                com.peldatia.android.linedeco.weather.WeatherUtils.formatTemperature(forecast.getTemperature(), decimalFormat, true, false));
        return convertView;
    }
}
