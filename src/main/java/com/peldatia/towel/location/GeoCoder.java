/*
 * Defines the provider-neutral contract that TowelLocator drives: it sets the connection
 * callbacks, initializes with a Context, then connects. After that it can ask for the current
 * location, a reverse geocode or place details, and each answer comes back through a
 * GeocodeCallback.
 */
package com.peldatia.towel.location;

import android.content.Context;

import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Locale;

/**
 * Description : 위치 조회를 수행하는 GeoCoder
 */
public interface GeoCoder {

    public void initialize(Context context);

    public void connect();

    public void reverseGeocode(double latitude, double longitude,
                               GeocodeCallback<TowelPlaceInfo> callback, Locale locale);

    /**
     * listId is a position in the list of the adapter returned by getAdapter.
     */
    public void getPlaceDetails(int listId, GeocodeCallback<TowelPlaceInfo> callback);

    public void getCurrentLocation(long timeoutMillis, GeocodeCallback<TowelPlaceInfo> callback);

    public void setConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks,
                                           GoogleApiClient.OnConnectionFailedListener listener);

    public void cancel();

    public void disconnect();

    public PlaceAdapter getAdapter();

}
