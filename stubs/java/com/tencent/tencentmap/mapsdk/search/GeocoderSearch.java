// Stand-in for Tencent Maps' GeocoderSearch: answers from the stand-in's small city list instead
// of Tencent's service.
package com.tencent.tencentmap.mapsdk.search;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;

public class GeocoderSearch {

    public GeocoderSearch(Context context) {
    }

    /**
     * The city of that name, or null when the list has none.
     */
    public GeocoderResult searchFromLocationName(String name) {
        int city = CityList.find(name);
        if (city < 0) {
            return null;
        }
        GeocoderResult result = new GeocoderResult();
        result.point = pointOf(city);
        result.city = CityList.name(city);
        result.name = CityList.fullName(city);
        return result;
    }

    /**
     * The nearest city within 150 km as the one address, or no address at all.
     */
    public ReGeocoderResult searchFromLocation(GeoPoint point) {
        ReGeocoderResult result = new ReGeocoderResult();
        int city = CityList.nearest(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
        if (city >= 0) {
            ReGeocoderResult.ReGeocoderAddress address = new ReGeocoderResult.ReGeocoderAddress();
            address.name = CityList.name(city);
            address.point = pointOf(city);
            result.addresslist.add(address);
        }
        return result;
    }

    private static GeoPoint pointOf(int city) {
        return new GeoPoint((int) (CityList.latitude(city) * 1E6), (int) (CityList.longitude(city) * 1E6));
    }
}
