// Stand-in for Tencent Maps' GeocoderResult: where a searched name lies (point), its city and its
// full name.
package com.tencent.tencentmap.mapsdk.search;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;

public class GeocoderResult {

    public GeoPoint point;
    public String city;
    public String name;

    @Override
    public String toString() {
        return name + " (" + city + ") " + point;
    }
}
