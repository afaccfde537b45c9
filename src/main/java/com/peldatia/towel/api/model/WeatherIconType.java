/*
 * Icon groups that WeatherCondition maps into, each with a short name and a default icon name.
 */
package com.peldatia.towel.api.model;

public enum WeatherIconType {
    CLEAR_SKY("clear", "01"),
    FEW_CLOUDS("fewclouds", "02"),
    CLOUDS("clouds", "03"),
    SHOWER_RAIN("showerrain", "09"),
    RAIN("rain", "10"),
    THUNDERSTORM("thunderstorm", "11"),
    SNOW("snow", "13"),
    MIST("mist", "50");

    private final String name;
    private final String defaultIconName;

    private WeatherIconType(String name, String defaultIconName) {
        this.name = name;
        this.defaultIconName = defaultIconName;
    }

    /**
     * Returns the field, not Enum.name(): CLEAR_SKY.getName() is "clear", while name() is
     * "CLEAR_SKY".
     */
    public String getName() {
        return name;
    }

    public String getDefaultIconName() {
        return defaultIconName;
    }
}
