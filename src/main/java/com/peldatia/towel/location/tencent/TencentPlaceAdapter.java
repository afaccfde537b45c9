/*
 * Holds place suggestions for an autocomplete list backed by the Tencent geocoder search. It
 * creates the GeocoderSearch that GeocodeFilter uses and hands out a fresh filter on each
 * getFilter call. It renders each item's toString into the text1 view of the given layout.
 */
package com.peldatia.towel.location.tencent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.peldatia.towel.location.GeoCoder;
import com.peldatia.towel.location.PlaceAdapter;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.tencent.tencentmap.mapsdk.search.GeocoderSearch;

public class TencentPlaceAdapter extends PlaceAdapter {

    static final String TAG = TencentPlaceAdapter.class.getSimpleName();
    GeocoderSearch geocoderSearch;
    private int layoutResId;
    public TencentPlaceAdapter(Context context, int layoutResId, GeoCoder geoCoder) {
        super(context, layoutResId);
        // Created once per adapter and shared by every filter that adapter returns.
        geocoderSearch = new GeocoderSearch(context);
        this.layoutResId = layoutResId;
    }

    @Override
    public Filter getFilter() {
        return new GeocodeFilter(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null == convertView){
            // Rows are inflated from the same layout given to the superclass, and reused views
            // skip inflation.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);

        // Layouts without a text1 view are returned unfilled instead of failing.
        if(null != tv){
            TowelPlaceInfo item = getItem(position);
            if(null != item){
                tv.setText(item.toString());
            }
        }
        return convertView;
    }
}
