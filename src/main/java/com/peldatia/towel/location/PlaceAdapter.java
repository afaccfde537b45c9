/*
 * Base ArrayAdapter of TowelPlaceInfo items, returned by a GeoCoder's getAdapter; getFilter
 * returns ArrayAdapter's default filter unless a subclass overrides it.
 */
package com.peldatia.towel.location;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.peldatia.towel.location.model.TowelPlaceInfo;

/**
 * Description : 검색어에 따른 리스트 제공
 */
public abstract class PlaceAdapter extends ArrayAdapter<TowelPlaceInfo> implements Filterable {

    public PlaceAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public Filter getFilter() {
        return super.getFilter();
    }
}
