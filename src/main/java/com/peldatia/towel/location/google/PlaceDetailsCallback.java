/*
 * Turns a place-details result buffer into a TowelPlaceInfo for the caller's GeocodeCallback, and
 * reports STATUS_NO_RESULT when no place comes back.
 */
package com.peldatia.towel.location.google;

import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.TowelLocator;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;

class PlaceDetailsCallback implements ResultCallback<PlaceBuffer> {
    final GoogleGeoCoder coder;
    final GeocodeCallback callback;

    PlaceDetailsCallback(GoogleGeoCoder geocoder, GeocodeCallback geocodecallback) {
        coder = geocoder;
        callback = geocodecallback;
    }

    @Override
    public void onResult(PlaceBuffer placebuffer) {
        try {
            Place place = placebuffer.b(0);
            if (place != null) {
                TowelPlaceInfo info = new TowelPlaceInfo(place.b().toString(), 0,
                        place.c(), place.a().toString(), 1);
                callback.onResult(info);
            } else {
                callback.onError(TowelLocator.STATUS_NO_RESULT, "Not available place item.");
            }
        } finally {
            // In finally so the buffer is released after the callback returns, or when it throws.
            placebuffer.release();
        }
    }
}
