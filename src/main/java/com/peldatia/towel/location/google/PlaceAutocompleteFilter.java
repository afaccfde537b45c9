/*
 * Runs autocomplete queries on the android.widget.Filter worker thread. It then hands the results
 * to PlaceAutocompleteAdapter on the UI thread by replacing the adapter's predictions field and
 * notifying its observers.
 */
package com.peldatia.towel.location.google;

import android.widget.Filter;

import com.peldatia.towel.location.model.TowelPlaceInfo;

import java.util.ArrayList;

class PlaceAutocompleteFilter extends Filter {

    final PlaceAutocompleteAdapter adapter;

    PlaceAutocompleteFilter(PlaceAutocompleteAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A null constraint skips the query and yields empty results with count 0.
        if (constraint != null) {
            // query predictions based on constraint(keyword).
            ArrayList<TowelPlaceInfo> predictions = adapter.queryPredictions(constraint);

            // If the API returned predictions, set the filter
            // results on
            // the FilterResults object.
            if (predictions != null) {
                filterResults.values = predictions;
                filterResults.count = predictions.size();
            }
        }
        return filterResults;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence contraint, FilterResults results) {
        if (contraint != null && results != null) {
            // A null values entry, left by a failed query, replaces the previous list with null.
            adapter.predictions = (ArrayList<TowelPlaceInfo>) results.values;
        }
        // Zero or missing results invalidate the data set instead of reporting a change.
        if (results != null && results.count > 0) {
            // display filter
            adapter.notifyDataSetChanged();
        }
        else {
            // display no filter message
            adapter.notifyDataSetInvalidated();
        }
    }
}
