/*
 * Maps each weather API endpoint to its relative path and to the Gson Type its JSON response is
 * parsed into; each Type comes from a token class instance created when the enum is loaded.
 */
package com.peldatia.towel.api.model;

import java.lang.reflect.Type;

public enum WeatherEndpoint {
    /**
     * FORECAST_3_HOURLY and FORECAST_DAILY both parse into ApiResponse<Forecast>; only their paths
     * differ.
     */
    CURRENT_WEATHER("/api/v1/weather/current", new CurrentWeatherToken().getType()),
    FORECAST_3_HOURLY("/api/v1/weather/forecast", new ForecastHourlyToken().getType()),
    FORECAST_DAILY("/api/v1/weather/forecast/daily", new ForecastDailyToken().getType());

    private int requestType;
    private String api;
    private Type type;

    WeatherEndpoint(String api, Type type) {
        this.api = api;
        this.type = type;
    }

    public String getApi() {
        return api;
    }

    /**
     * Each enum constant is one shared instance, so a setter call changes the value for every user
     * in the process.
     */
    public void setApi(String api) {
        this.api = api;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
