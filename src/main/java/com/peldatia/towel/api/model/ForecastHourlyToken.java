/*
 * Captures ApiResponse<Forecast> as a Gson TypeToken subclass; WeatherEndpoint reads its Type for
 * FORECAST_3_HOURLY.
 */
package com.peldatia.towel.api.model;

import com.google.gson.reflect.TypeToken;

final class ForecastHourlyToken extends TypeToken<ApiResponse<Forecast>> {
}
