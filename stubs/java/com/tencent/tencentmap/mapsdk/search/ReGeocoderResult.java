// Stand-in for Tencent Maps' ReGeocoderResult: the addresses found at a position, nearest first.
package com.tencent.tencentmap.mapsdk.search;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ReGeocoderResult {

    public List<ReGeocoderAddress> addresslist = new ArrayList<ReGeocoderAddress>();

    public static class ReGeocoderAddress {
        public String name;
        public GeoPoint point;
    }
}
