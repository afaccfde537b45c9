// Stand-in for Google Places' geo data API (Places.GeoDataApi, also reached as Places.e): answers
// from Android's Geocoder on this device. A place id is the address text the Geocoder gave, so
// a(client, ids...) finds the place again by that text.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class GeoDataApi {

    private static final int MAX_PREDICTIONS = 5;

    /**
     * The bounds and filter are ignored here, while the Places service biases results by the
     * bounds and narrows them by the filter.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(final GoogleApiClient client,
            final String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return new PendingResult<AutocompletePredictionBuffer>(new Callable<AutocompletePredictionBuffer>() {
            @Override
            public AutocompletePredictionBuffer call() {
                List<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
                try {
                    for (Address address : lookUp(client.getContext(), query, MAX_PREDICTIONS)) {
                        String text = describe(address);
                        // Only the first case-insensitive match of the whole query is marked,
                        // whereas the service can mark several matched parts.
                        int offset = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
                        List<AutocompletePrediction.Substring> matched = offset < 0
                                ? Collections.<AutocompletePrediction.Substring>emptyList()
                                : Collections.singletonList(new AutocompletePrediction.Substring(offset, query.length()));
                        predictions.add(new AutocompletePrediction(text, text, matched));
                    }
                } catch (IOException e) {
                    return new AutocompletePredictionBuffer(new Status(false, e.getMessage()), predictions);
                }
                return new AutocompletePredictionBuffer(new Status(true, null), predictions);
            }
        });
    }

    /**
     * Looks each place id up; ids that name no place are left out.
     */
    public PendingResult<PlaceBuffer> a(final GoogleApiClient client, final String... placeIds) {
        return new PendingResult<PlaceBuffer>(new Callable<PlaceBuffer>() {
            @Override
            public PlaceBuffer call() {
                List<Place> places = new ArrayList<Place>();
                for (String placeId : placeIds) {
                    try {
                        for (Address address : lookUp(client.getContext(), placeId, 1)) {
                            String name = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
                            places.add(new Place(name != null ? name : placeId, describe(address),
                                    new LatLng(address.getLatitude(), address.getLongitude())));
                        }
                    } catch (IOException e) {
                        // an id the Geocoder cannot look up names no place
                    }
                }
                return new PlaceBuffer(places);
            }
        });
    }

    private static List<Address> lookUp(Context context, String text, int max) throws IOException {
        if (context == null || text == null || text.isEmpty()) {
            return Collections.emptyList();
        }
        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(text, max);
        return addresses != null ? addresses : Collections.<Address>emptyList();
    }

    private static String describe(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        return address.getLocality() != null ? address.getLocality() : String.valueOf(address.getFeatureName());
    }
}
