/*
 * Maps numeric weather condition ids to named conditions and, through them, to the smaller set of
 * WeatherIconType groups used for icons. Ids are unique, so findById returns at most one constant.
 * getWeatherIconType gives the group, whose name strings come from WeatherIconType.
 */
package com.peldatia.towel.api.model;

public enum WeatherCondition {
    /**
     * All ids from 200 to 232 map to THUNDERSTORM.
     */
    THUNDERSTORM_WITH_LIGHT_RAIN(200, WeatherIconType.THUNDERSTORM),
    THUNDERSTORM_WITH_RAIN(201, WeatherIconType.THUNDERSTORM),
    THUNDERSTORM_WITH_HEAVY_RAIN(202, WeatherIconType.THUNDERSTORM),
    LIGHT_THUNDERSTORM(210, WeatherIconType.THUNDERSTORM),
    THUNDERSTORM(211, WeatherIconType.THUNDERSTORM),
    HEAVY_THUNDERSTORM(212, WeatherIconType.THUNDERSTORM),
    RAGGED_THUNDERSTORM(221, WeatherIconType.THUNDERSTORM),
    THUNDERSTORM_WITH_LIGHT_DRIZZLE(230, WeatherIconType.THUNDERSTORM),
    THUNDERSTORM_WITH_DRIZZLE(231, WeatherIconType.THUNDERSTORM),
    THUNDERSTORM_WITH_HEAVY_DRIZZLE(232, WeatherIconType.THUNDERSTORM),
    /**
     * The 3xx drizzle ids all map to SHOWER_RAIN, not RAIN.
     */
    LIGHT_INTENSITY_DRIZZLE(300, WeatherIconType.SHOWER_RAIN),
    DRIZZLE(301, WeatherIconType.SHOWER_RAIN),
    HEAVY_INTENSITY_DRIZZLE(302, WeatherIconType.SHOWER_RAIN),
    LIGHT_INTENSITY_DRIZZLE_RAIN(310, WeatherIconType.SHOWER_RAIN),
    DRIZZLE_RAIN(311, WeatherIconType.SHOWER_RAIN),
    HEAVY_INTENSITY_DRIZZLE_RAIN(312, WeatherIconType.SHOWER_RAIN),
    SHOWER_RAIN_AND_DRIZZLE(313, WeatherIconType.SHOWER_RAIN),
    HEAVY_SHOWER_RAIN_AND_DRIZZLE(314, WeatherIconType.SHOWER_RAIN),
    SHOWER_DRIZZLE(321, WeatherIconType.SHOWER_RAIN),
    /**
     * Ids 500 to 504 map to RAIN, but 511 maps to SNOW, and the 52x ids and 531 map to
     * SHOWER_RAIN.
     */
    LIGHT_RAIN(500, WeatherIconType.RAIN),
    MODERATE_RAIN(501, WeatherIconType.RAIN),
    HEAVY_INTENSITY_RAIN(502, WeatherIconType.RAIN),
    VERY_HEAVY_RAIN(503, WeatherIconType.RAIN),
    EXTREME_RAIN(504, WeatherIconType.RAIN),
    FREEZING_RAIN(511, WeatherIconType.SNOW),
    LIGHT_INTENSITY_SHOWER_RAIN(520, WeatherIconType.SHOWER_RAIN),
    SHOWER_RAIN(521, WeatherIconType.SHOWER_RAIN),
    HEAVY_INTENSITY_SHOWER_RAIN(522, WeatherIconType.SHOWER_RAIN),
    RAGGED_SHOWER_RAIN(531, WeatherIconType.SHOWER_RAIN),
    /**
     * Every 6xx id, sleet and rain-and-snow included, maps to SNOW.
     */
    LIGHT_SNOW(600, WeatherIconType.SNOW),
    SNOW(601, WeatherIconType.SNOW),
    HEAVY_SNOW(602, WeatherIconType.SNOW),
    SLEET(611, WeatherIconType.SNOW),
    SHOWER_SLEET(612, WeatherIconType.SNOW),
    LIGHT_RAIN_AND_SNOW(615, WeatherIconType.SNOW),
    RAIN_AND_SNOW(616, WeatherIconType.SNOW),
    LIGHT_SHOWER_SNOW(620, WeatherIconType.SNOW),
    SHOWER_SNOW(621, WeatherIconType.SNOW),
    HEAVY_SHOWER_SNOW(622, WeatherIconType.SNOW),
    /**
     * The 7xx ids all share the MIST group.
     */
    MIST(701, WeatherIconType.MIST),
    SMOKE(711, WeatherIconType.MIST),
    HAZE(721, WeatherIconType.MIST),
    SAND_DUST_WHIRLS(731, WeatherIconType.MIST),
    FOG(741, WeatherIconType.MIST),
    SAND(751, WeatherIconType.MIST),
    DUST(761, WeatherIconType.MIST),
    VOLCANIC_ASH(762, WeatherIconType.MIST),
    SQUALL(771, WeatherIconType.MIST),
    TORNADO(781, WeatherIconType.MIST),
    /**
     * Only 800 maps to CLEAR_SKY and only 801 to FEW_CLOUDS; 802 to 804 share CLOUDS.
     */
    CLEAR_SKY(800, WeatherIconType.CLEAR_SKY),
    FEW_CLOUD(801, WeatherIconType.FEW_CLOUDS),
    SCATTERED_CLOUDS(802, WeatherIconType.CLOUDS),
    BROKEN_CLOUDS(803, WeatherIconType.CLOUDS),
    OVERCAST_CLOUDS(804, WeatherIconType.CLOUDS),
    /**
     * The 9xx ids have no group of their own and fall back to MIST, as do 951 to 962 below.
     */
    EXTREME_TORNADO(900, WeatherIconType.MIST),
    EXTREME_TROPICAL_STORM(901, WeatherIconType.MIST),
    EXTREME_HURRICANE(902, WeatherIconType.MIST),
    EXTREME_COLD(903, WeatherIconType.MIST),
    EXTREME_HOT(904, WeatherIconType.MIST),
    EXTREME_WINDY(905, WeatherIconType.MIST),
    EXTREME_HAIL(906, WeatherIconType.MIST),
    ADDITIONAL_CALM(951, WeatherIconType.MIST),
    ADDITIONAL_LIGHT_BREEZE(952, WeatherIconType.MIST),
    ADDITIONAL_GENTLE_BREEZE(953, WeatherIconType.MIST),
    ADDITIONAL_MODERATE_BREEZE(954, WeatherIconType.MIST),
    ADDITIONAL_FRESH_BREEZE(955, WeatherIconType.MIST),
    ADDITIONAL_STRONG_BREEZE(956, WeatherIconType.MIST),
    ADDITIONAL_HIGH_WIND_NEAR_GALE(957, WeatherIconType.MIST),
    ADDITIONAL_GALE(958, WeatherIconType.MIST),
    ADDITIONAL_SEVERE_GALE(959, WeatherIconType.MIST),
    ADDITIONAL_STORM(960, WeatherIconType.MIST),
    ADDITIONAL_VIOLENT_STORM(961, WeatherIconType.MIST),
    ADDITIONAL_HURRICANE(962, WeatherIconType.MIST),
    ;

    private final int id;
    private final WeatherIconType weatherIconType;

    /**
     * Each constant fixes its id and icon group when the enum is initialized, and neither can
     * change afterwards.
     */
    private WeatherCondition(int id, WeatherIconType weatherIconType) {
        this.id = id;
        this.weatherIconType = weatherIconType;
    }

    public int getId() {
        return this.id;
    }

    /**
     * For example, findById(521) gives SHOWER_RAIN, whose getDefaultIconName() is "09".
     */
    public WeatherIconType getWeatherIconType() {
        return this.weatherIconType;
    }

    /**
     * Linear scan over values(). An id without a constant, such as 100, returns null, which
     * callers must check before dereferencing.
     */
    public static WeatherCondition findById(int id) {
        for(WeatherCondition value : WeatherCondition.values()) {
            if(value.getId() == id) {
                return value;
            }
        }

        return null;
    }
}
