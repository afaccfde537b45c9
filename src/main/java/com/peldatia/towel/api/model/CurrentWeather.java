/*
 * Result model for the current-weather endpoint, filled by Gson apart from localUpdateTime.
 */
package com.peldatia.towel.api.model;

public class CurrentWeather {
    private City city;
    private Weather weather;

    /**
     * Device time in epoch milliseconds, set by WeatherRequest after parsing; null until then.
     */
    private Long localUpdateTime;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public Long getLocalUpdateTime() {
        return localUpdateTime;
    }

    public void setLocalUpdateTime(final Long localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }
}
