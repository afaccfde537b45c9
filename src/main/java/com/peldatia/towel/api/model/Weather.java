package com.peldatia.towel.api.model;

/**
 * One weather entry: the condition id (see WeatherCondition), temperatures and the time it is for
 * (an ISO date-time string, read by WeatherUtils.parseCalendar).
 */
public class Weather {
    private int weatherId;
    private Double temperature;
    private Double minTemperature;
    private Double maxTemperature;
    private String dateTime;

    public int getWeatherId() {
        return weatherId;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Double getMinTemperature() {
        return minTemperature;
    }

    public Double getMaxTemperature() {
        return maxTemperature;
    }

    public String getDateTime() {
        return dateTime;
    }
}
