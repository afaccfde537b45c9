/*
 * Subclasses Gson's TypeToken so the generic type ApiResponse<CurrentWeather> survives erasure and
 * can be read with getType().
 */
package com.peldatia.towel.api.model;

import com.google.gson.reflect.TypeToken;

final class CurrentWeatherToken extends TypeToken<ApiResponse<CurrentWeather>> {
}
