/*
 * Captures ApiResponse<Forecast> as a Gson TypeToken subclass; WeatherEndpoint reads its Type for
 * FORECAST_DAILY.
 */
package com.peldatia.towel.api.model;

import com.google.gson.reflect.TypeToken;

final class ForecastDailyToken extends TypeToken<ApiResponse<Forecast>> {
}
