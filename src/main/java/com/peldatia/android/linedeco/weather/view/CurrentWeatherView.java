/*
 * Fills the current-weather panel of the weather detail screen. The constructor inflates
 * weather_widget_view into the parent DetailItemView's content area and keeps its labels and
 * icons. bindWeather then writes the condition text and current temperature and stores the weather
 * as JSON. setMinMaxTemps fills the high and low labels separately, because WeatherDetailFragment
 * gets those values from the daily forecast. The fragment's scroll listener drives setContentAlpha
 * to fade the whole panel.
 */
package com.peldatia.android.linedeco.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.Weather;
import com.peldatia.towel.api.model.WeatherCondition;

public class CurrentWeatherView extends DetailItemView<CurrentWeather> {

    private FontTextView statusText;
    private FontTextView tempText;
    private FontTextView unitText;
    private FontTextView maxTempText;
    private FontTextView minTempText;
    private ImageView maxIcon;
    private ImageView minIcon;

    public CurrentWeatherView(Context context) {
        super(context);
        // The layout is inflated with no parent, so its size is given here: full width, and the
        // height of its content.
        addContentView(LayoutInflater.from(getContext()).inflate(R.layout.weather_widget_view, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusText = (FontTextView) this.contentLayout.findViewById(R.id.weather_status);
        tempText = (FontTextView) this.contentLayout.findViewById(R.id.weather_temp);
        unitText = (FontTextView) this.contentLayout.findViewById(R.id.weather_unit);
        maxTempText = (FontTextView) this.contentLayout.findViewById(R.id.weather_max_temp);
        minTempText = (FontTextView) this.contentLayout.findViewById(R.id.weather_min_temp);
        maxIcon = (ImageView) this.contentLayout.findViewById(R.id.weather_max_icon);
        minIcon = (ImageView) this.contentLayout.findViewById(R.id.weather_min_icon);
    }

    public void bindWeather(CurrentWeather weather) {

        if (weather != null) {
            Weather myWeather = weather.getWeather();
            int woeid = myWeather.getWeatherId();
            // The weather id picks a WeatherCondition, and that condition's icon type, not the raw
            // id, selects the status text through WeatherIconMapper.
            WeatherCondition weatherCondition = WeatherCondition.findById(woeid);

            //statusText
            if (getContext() != null) {
                statusText.setText(WeatherIconMapper.getWeatherText(weatherCondition.getWeatherIconType(), getContext().getResources()));
            }
            //tempText
            Double temp = weather.getWeather().getTemperature();
            tempText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Thin.ttf"));
            unitText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Thin.ttf"));
            // decimalFormat is not declared in this class and comes from the parent class; only
            // the third argument differs from the call used for the high and low labels in
            // setMinMaxTemps.
            tempText.setText(WeatherUtils.formatTemperature(temp, decimalFormat, false, false));

            // Each bind overwrites the saved weather with this one as JSON, so the stored copy
            // matches the value last shown here.
            PreferenceHelper.setWeatherData(DecoUtils.toJson(weather));
        }

    }

    /**
     * alpha runs from 0 (hidden) to 255 (opaque); the texts keep the same near-white colour and
     * change only their alpha. The icons are faded only on API 16 and later, where
     * ImageView.setImageAlpha exists, so on older devices they stay opaque.
     */
    public void setContentAlpha(int alpha) {
        if (statusText != null) {
            statusText.setTextColor(Color.argb(alpha, 253, 253, 253));
        }

        if (tempText != null) {
            tempText.setTextColor(Color.argb(alpha, 253, 253, 253));
        }

        if (unitText != null) {
            unitText.setTextColor(Color.argb(alpha, 253, 253, 253));
        }

        if (maxTempText != null) {
            maxTempText.setTextColor(Color.argb(alpha, 253, 253, 253));
        }

        if (minTempText != null) {
            minTempText.setTextColor(Color.argb(alpha, 253, 253, 253));
        }

        if (maxIcon != null && Build.VERSION.SDK_INT >= 16) {
            maxIcon.setImageAlpha(alpha);
        }

        if (minIcon != null && Build.VERSION.SDK_INT >= 16) {
            minIcon.setImageAlpha(alpha);
        }
    }

    /**
     * 최대/최소 온도 설정.
     * @param max
     * @param min
     */
    public void setMinMaxTemps(Double max, Double min) {
        if (maxTempText != null) {
            maxTempText.setText(WeatherUtils.formatTemperature(max, decimalFormat, true, false));
        }
        if (minTempText != null) {
            minTempText.setText(WeatherUtils.formatTemperature(min, decimalFormat, true, false));
        }
    }
}
