/*
 * Turns text typed into an autocomplete field into at most one place suggestion by
 * forward-geocoding it with the adapter's GeocoderSearch. Filter calls performFiltering off the UI
 * thread, and it wraps the single hit in a TowelPlaceInfo. publishResults then runs on the UI
 * thread and either replaces the adapter's contents with that item or invalidates the list.
 */
package com.peldatia.towel.location.tencent;

import android.util.Log;
import android.widget.Filter;

import com.peldatia.towel.location.log.TowelLog;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.search.GeocoderResult;

class GeocodeFilter extends Filter {
    final TencentPlaceAdapter adapter;

    GeocodeFilter(TencentPlaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        TowelLog.debug(TencentPlaceAdapter.TAG, "constraint:" + constraint);
        FilterResults results = new FilterResults();
        TowelLog.debug(TencentPlaceAdapter.TAG, "performFiltering");
        if (null != constraint) {
            try {
                TowelLog.debug(TencentPlaceAdapter.TAG, "performFiltering 2, geocoderSearch = " + adapter.geocoderSearch);
                // The search is synchronous and runs on the filter's worker thread. Any exception
                // it throws is caught below and logged, and results stays empty with count 0.
                GeocoderResult geocoderResult = adapter.geocoderSearch.searchFromLocationName(constraint.toString());
                TowelLog.debug(TencentPlaceAdapter.TAG, "performFiltering 3");
                if(null != geocoderResult){
                    TowelLog.debug(TencentPlaceAdapter.TAG, "geocoderResult:" + geocoderResult.toString());
                    LatLng latLng;
                    GeoPoint geoPoint = geocoderResult.point;
                    if(null != geoPoint) {
                        // The SDK stores degrees times one million as ints, so dividing restores
                        // degrees: a latitudeE6 of 39908000 becomes 39.908.
                        latLng = new LatLng(geoPoint.getLatitudeE6() / 1E6, geoPoint.getLongitudeE6() / 1E6);
                    } else {
                        // A hit without a point still yields a suggestion, placed at 0,0.
                        latLng = new LatLng(0D, 0D);
                    }
                    TowelPlaceInfo towelPlaceInfo = new TowelPlaceInfo(geocoderResult.city,
                            0,
                            latLng,
                            geocoderResult.name,
                            1);
                    results.values = towelPlaceInfo;
                    results.count = 1;
                }

            } catch (Exception e) {
                TowelLog.debug(TencentPlaceAdapter.TAG, Log.getStackTraceString(e));
            }

        }

        TowelLog.debug(TencentPlaceAdapter.TAG, "performFiltering FINISH");
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Call back the Adapter with current results for updating it's UI.
        if (results != null && results.count > 0) {
            // Clearing first leaves the list holding exactly the one new suggestion instead of
            // adding it to earlier ones.
            adapter.clear();
            adapter.add((TowelPlaceInfo)results.values);
            adapter.notifyDataSetChanged();
        } else {
            // Reached for a null constraint, no hit or a failed search, since each of these leaves
            // count at 0.
            adapter.notifyDataSetInvalidated();
        }
    }
}
