/*
 * Layout data for the weather widget. It tags itself with type weather and version 1 when
 * constructed, and carries a celsius flag that stays false until setCelsius is called.
 */
package com.peldatia.android.linedeco.widget.weather;

import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;

public class WeatherWidgetData extends BaseWidgetData<WeatherObject> {
    private boolean celsius = false;

    public WeatherWidgetData() {
        type = "weather";
        version = 1;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public boolean getCelsius() {
        return celsius;
    }

    public void setCelsius(boolean celsius) {
        this.celsius = celsius;
    }
}
