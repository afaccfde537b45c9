/*
 * Bridges GpsLocationFetcher to GoogleGeoCoder. A location is stored on the coder and sent to the
 * address service for reverse geocoding; a failure goes straight to the caller's callback.
 */
package com.peldatia.towel.location.google;

import android.location.Location;

import com.peldatia.towel.location.GeocodeCallback;
import com.google.android.gms.maps.model.LatLng;

class GeoLocationCallback implements GeocodeCallback<Location> {
    final GoogleGeoCoder coder;
    final GeocodeCallback callback;

    GeoLocationCallback(GoogleGeoCoder geocoder, GeocodeCallback geocodecallback) {
        coder = geocoder;
        callback = geocodecallback;
    }

    @Override
    public void onResult(Location location) {
        // latLng must be set before startAddressService, which puts it in the intent; the null
        // locale leaves the service on the device default.
        coder.location = location;
        coder.latLng = new LatLng(coder.location.getLatitude(), coder.location.getLongitude());
        coder.startAddressService("com.peldatia.towel.location.from.latlng", null);
        // Removes the listener for both providers and the pending timeout, so a second provider's
        // reading or a later timeout cannot reach this callback.
        coder.locationClient.cancel();
    }

    @Override
    public void onError(int status, String result) {
        coder.locationClient.cancel();
        callback.onError(status, result);
    }
}
