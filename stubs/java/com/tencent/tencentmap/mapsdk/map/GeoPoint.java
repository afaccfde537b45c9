// Stand-in for Tencent Maps' GeoPoint: a position in millionths of a degree.
package com.tencent.tencentmap.mapsdk.map;

public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    @Override
    public String toString() {
        return latitudeE6 / 1E6 + "," + longitudeE6 / 1E6;
    }
}
