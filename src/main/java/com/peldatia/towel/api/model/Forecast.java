/*
 * Result model shared by both forecast endpoints. Gson fills city and weathers, and WeatherRequest
 * sets the other two fields after parsing.
 */
package com.peldatia.towel.api.model;

import java.util.List;

public class Forecast {

    private City city;
    private List<Weather> weathers;
    /**
     * FORECAST_3_HOURLY or FORECAST_DAILY, telling callers which endpoint produced this object.
     */
    private WeatherEndpoint forecastType;

    /**
     * Epoch milliseconds on the device when the response was parsed.
     */
    private Long localUpdateTime;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public List<Weather> getWeathers() {
        return weathers;
    }

    public void setWeathers(List<Weather> weathers) {
        this.weathers = weathers;
    }

    public WeatherEndpoint getForecastType() {
        return forecastType;
    }

    public void setForecastType(final WeatherEndpoint forecastType) {
        this.forecastType = forecastType;
    }

    public Long getLocalUpdateTime() {
        return localUpdateTime;
    }

    public void setLocalUpdateTime(final Long localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }
}
