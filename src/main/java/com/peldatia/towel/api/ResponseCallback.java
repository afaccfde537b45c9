/*
 * Receives either the parsed result or a WeatherError for one request.
 */
package com.peldatia.towel.api;

import com.peldatia.towel.api.model.WeatherError;

public interface ResponseCallback <T> {
    void onSuccess(T response);
    void onError(WeatherError error);
}
