/*
 * Supplies place suggestions for a typed query to an Android list widget. PlaceAutocompleteFilter
 * calls queryPredictions off the UI thread. That call sends the text either to the platform
 * Geocoder or to the Google Places autocomplete API, depending on useGooglePlaces. The filter then
 * stores the returned list in the package-visible predictions field, which getCount, getItem and
 * getView read. Both query paths turn raw results into TowelPlaceInfo objects tagged
 * TYPE_GEO_CODING, and both return null rather than a list when the query itself fails.
 */
package com.peldatia.towel.location.google;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import com.peldatia.towel.location.GeoCoder;
import com.peldatia.towel.location.PlaceAdapter;
import com.peldatia.towel.location.log.TowelLog;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that suggests places for a typed query, either through the Geocoder or through the
 * Google Places autocomplete API.
 */
public class PlaceAutocompleteAdapter extends PlaceAdapter {

    /**
     * Selects the query path in queryPredictions and decides whether the constructor builds a
     * Geocoder; with its initial value of false, the Geocoder path is taken.
     */
    private boolean useGooglePlaces = false;

    /**
     * Taken from the GoogleGeoCoder passed to the constructor; queryPlacesApi only queries when it
     * is connected.
     */
    private GoogleApiClient apiClient;
    private AutocompleteFilter autocompleteFilter;

    private Geocoder geocoder;

    private int layoutResId;

    /**
     * Latest results published by PlaceAutocompleteFilter.publishResults; it is null before the
     * first query or after a failed one, so each reader here checks for null.
     */
    ArrayList<TowelPlaceInfo> predictions;

    /**
     * Passed as the bias area of the Places autocomplete request; the Geocoder path does not use
     * it.
     */
    private LatLngBounds bounds;

    @Override
    public TowelPlaceInfo getItem(int position) {
        return getPlaceInfo(position);
    }

    /**
     * The geoCoder argument must be a GoogleGeoCoder, or the cast below throws ClassCastException;
     * resId is kept both for the superclass and for inflating rows in getView.
     */
    public PlaceAutocompleteAdapter(Context context, int resId, GeoCoder geoCoder, LatLngBounds bounds,
                                    AutocompleteFilter filter) {
        super(context, resId);
        apiClient = ((GoogleGeoCoder) geoCoder).getGoogleApiClient();
        this.bounds = bounds;
        this.autocompleteFilter = filter;
        this.layoutResId = resId;

        if (useGooglePlaces == false) {
            geocoder = new Geocoder(context, Locale.getDefault());
        }
    }

    @Override
    public int getCount() {
        // Returns 0 rather than throwing when no results have been published yet.
        return predictions != null && predictions.size() > 0 ? predictions.size() : 0;
    }

    /**
     * Returns null when the list is null or the position is at or beyond its size; a negative
     * position still reaches get and throws.
     */
    public TowelPlaceInfo getPlaceInfo(int position) {
        if (predictions != null && predictions.size() > position) {
            return predictions.get(position);
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on each call, and each one writes into this same adapter's
        // predictions.
        return new PlaceAutocompleteFilter(this);
    }

    ArrayList<TowelPlaceInfo> queryPredictions(CharSequence constraint) {
        if (useGooglePlaces) {
            return queryPlacesApi(constraint);
        }
        else {
            return geocodeQuery(constraint);
        }
    }

    /**
     * Synchronized on the adapter, so two filter runs query the Geocoder one after the other. It
     * asks for at most 10 matches. An IOException is logged and treated like no match, and no
     * match returns null, not an empty list. For example, 3 found addresses give a list of 3
     * entries in the Geocoder's order.
     */
    private synchronized ArrayList<TowelPlaceInfo> geocodeQuery(CharSequence constraint) {
        // Recreates the Geocoder lazily when the constructor skipped it.
        if (geocoder == null) {
            geocoder = new Geocoder(getContext(), Locale.getDefault());
        }

        long start = System.currentTimeMillis();
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocationName(constraint.toString(), 10);
        } catch (IOException e) {
            TowelLog.error("PlaceAutocompleteAdapter", android.util.Log.getStackTraceString(e));
        }
        ArrayList<TowelPlaceInfo> predictions = null;
        if (addressList != null && addressList.size() > 0) {
            predictions = new ArrayList<TowelPlaceInfo>();

            for (Address address : addressList) {
                predictions.add(new TowelPlaceInfo(address, TowelPlaceInfo.TYPE_GEO_CODING));
            }
        }

        return predictions;
    }

    private ArrayList<TowelPlaceInfo> queryPlacesApi(CharSequence constraint) {
        ArrayList<TowelPlaceInfo> predictions = null;
        // Skip the autocomplete query if the API client is not connected.
        if (!apiClient.isConnected()) {
            // A disconnected client is reported only in the log, and null is returned.
            Log.e("PlaceAutocompleteAdapter", "Google API client is not connected for autocomplete query.");
        }
        else {
            Log.i("PlaceAutocompleteAdapter", "Starting autocomplete query for: " + constraint);

            // Submit the query to the autocomplete API and retrieve a PendingResult
            // that will contain the results when the query completes.
            PendingResult<AutocompletePredictionBuffer>
                    autocompleteResultPendingResult = Places.GeoDataApi.getAutocompletePredictions(
                    apiClient, constraint.toString(), bounds, autocompleteFilter);

            // This method should have been called off the main UI thread. Block and wait for at most
            // 60s for a result from the API.
            AutocompletePredictionBuffer autocompleteResult
                    = autocompleteResultPendingResult.await(60, TimeUnit.SECONDS);

            // Confirm that the query completed successfully, otherwise return null
            Status status = autocompleteResult.getStatus();
            // The buffer must be released on this path too, because the early return skips the
            // release at the end.
            if (!status.isSuccess()) {
                Toast.makeText(getContext(), "Error contacting API: " + status.toString(),
                        Toast.LENGTH_SHORT).show();
                Log.e("PlaceAutocompleteAdapter", "Error getting autocomplete prediction API call: " + status.toString());
                autocompleteResult.release();
                return null;
            }

            Log.i("PlaceAutocompleteAdapter", "Query completed. Received " + autocompleteResult.getCount()
                    + " predictions.");

            // Copy the results into our own data structure, because we can't hold onto the buffer.
            // AutocompletePrediction objects encapsulate the API response (place ID and description).
            Iterator<AutocompletePrediction> iterator = autocompleteResult.iterator();
            // Presized to the full prediction count, but establishment results are dropped below,
            // so the list can end up shorter or even empty (not null).
            predictions
                    = new ArrayList<TowelPlaceInfo>(autocompleteResult.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                // Log the details of this prediction.
                TowelLog.debug("PlaceAutocompleteAdapter", "predictionType:" + prediction.getPlaceTypes().toString());
                TowelLog.debug("PlaceAutocompleteAdapter", "matchedSubString: START =================================");
                List<? extends AutocompletePrediction.Substring> matchedSubStrings = prediction.getMatchedSubstrings();
                if (matchedSubStrings != null) {
                    for (AutocompletePrediction.Substring matchedString : matchedSubStrings) {
                        TowelLog.debug("PlaceAutocompleteAdapter", "item offset:" + matchedString.getOffset() + ",length:" + matchedString.getLength());
                    }
                }
                TowelLog.debug("PlaceAutocompleteAdapter", "matchedSubString: END =================================");

                // ignore Establishment result
                if (!prediction.getPlaceTypes().contains(Place.TYPE_ESTABLISHMENT)) {
                    // Only the place id and description are kept; latLng and the name fields stay
                    // unset for these entries.
                    predictions.add(new TowelPlaceInfo(prediction.getPlaceId(), prediction.getDescription(),
                            TowelPlaceInfo.TYPE_GEO_CODING));
                }
            }

            // Release the buffer now that all data has been copied.
            autocompleteResult.release();
        }

        return predictions;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Reuses a recycled row when given one and inflates the constructor's layout only
        // otherwise.
        if (view == null) {
            view = LayoutInflater.from(this.getContext())
                    .inflate(this.layoutResId, parent, false);
        }

        // The layout is expected to hold a TextView with the framework id text1; without one, the
        // row is returned with no text set.
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        if (textView != null) {
            TowelPlaceInfo placeInfo = getPlaceInfo(position);
            if (placeInfo != null) {
                // Shows the entry's description, which is what TowelPlaceInfo.toString returns.
                textView.setText(placeInfo.toString());
            }
        }

        return view;
    }
}
