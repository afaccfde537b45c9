/*
 * Turns a list of daily forecasts into row views showing a weekday name, a condition icon, and the
 * low and high temperatures. The constructor trims the list once to at most seven entries from
 * today onward, and getCount, getItem and getView all work on that trimmed list.
 * WeatherDetailFragment does not attach it to a list view; instead it calls getView for each
 * position and adds the rows to a plain layout. isEnabled returns false for every row.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 일별 날씨 정보를 보여주는 어댑터.
 *
 */
class ForecastDailyAdapter extends ListBaseAdapter {

    private final String tag = ForecastDailyAdapter.class.getSimpleName();

    private Context context;
    private List<Weather> forecasts;
    private final DecimalFormat decimalFormat;
    private final int maxDays = 7;

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public ForecastDailyAdapter(final Context context, final List<Weather> forecasts) {
        super();
        this.context = context;
        this.forecasts = forecasts;
        keepUpcomingDays();
        // The same format is passed to the app's temperature formatter for both labels; with
        // grouping off, no thousands separator is inserted.
        this.decimalFormat = new DecimalFormat(".");
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setDecimalSeparatorAlwaysShown(false);
    }

    // 현재 날짜로부터 향후 maxDays만큼의 예보정보만 보여줌.
    private void keepUpcomingDays() {
        // A null list stays null, so getCount returns 0 and getWeatherAt returns null.
        if (forecasts != null) {
            final List<Weather> upcoming = new ArrayList<Weather>();
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            // Entries are kept in input order. For example, with today on day 100 and entries for
            // days 98 to 108, days 98 and 99 are skipped, and days 100 to 106 are kept before the
            // loop stops at seven.
            for (Weather w : this.forecasts) {
                Calendar forecastTime = WeatherUtils.parseCalendar(w.getDateTime());
                // An entry is skipped only when its date (year and day of year) comes before today's.
                // Today's own entry is kept.
                if (now.get(Calendar.YEAR) > forecastTime.get(Calendar.YEAR)
                        || (now.get(Calendar.YEAR) == forecastTime.get(Calendar.YEAR)
                        && now.get(Calendar.DAY_OF_YEAR) > forecastTime.get(Calendar.DAY_OF_YEAR))) {
                    continue;
                }
                upcoming.add(w);

                if (upcoming.size() >= maxDays) {
                    break;
                }
            }
            this.forecasts = upcoming;
        }
    }

    @Override
    public int getCount() {
        return forecasts != null ? forecasts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getWeatherAt(position);
    }

    public Weather getWeatherAt(int position) {
        // position must be below getCount(); a null list gives null instead.
        return forecasts != null ? forecasts.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (context == null) {
                return null;
            }
            convertView = LayoutInflater.from(context).inflate(R.layout.weather_forecast_daily_item, null);
        }

        TextView date = (TextView) convertView.findViewById(R.id.date);
        ImageView stateImage = (ImageView) convertView.findViewById(R.id.weather_state);
        TextView tempLow = (TextView) convertView.findViewById(R.id.temp_low);
        TextView tempHi = (TextView) convertView.findViewById(R.id.temp_hi);

        Weather forecast = getWeatherAt(position);
        // forecast 정보가 없으면 화면을 비워둠.
        if (forecast != null) {
            stateImage.setImageResource(WeatherIconMapper.getIconResId(WeatherCondition.findById(forecast.getWeatherId()).getWeatherIconType(), false, null));
            date.setText(formatDayName(forecast.getDateTime()));
            // The fully qualified name is needed because the simple name WeatherUtils is already
            // bound by the import to the towel API class, which does the date parsing and
            // formatting in this adapter.
            tempLow.setText(com.peldatia.android.linedeco.weather.WeatherUtils.formatTemperature(forecast.getMinTemperature(), decimalFormat, true, false));
            tempHi.setText(com.peldatia.android.linedeco.weather.WeatherUtils.formatTemperature(forecast.getMaxTemperature(), decimalFormat, true, false));
        }

        // 마지막 아이템에서 구분선 안 보이게 처리.
        View divider = convertView.findViewById(R.id.divider);
        // Example: with 7 rows, only position 6 hides its divider. The else branch restores the
        // divider because a reused convertView may still carry GONE from an earlier last row.
        if (position == (getCount() - 1)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private String formatDayName(String datetimeStr) {
        // "EEEE" is the full weekday name in the device's default locale, so each row shows a day
        // name rather than a date.
        return WeatherUtils.formatTimestamp(datetimeStr, "EEEE", Locale.getDefault());
    }
}
