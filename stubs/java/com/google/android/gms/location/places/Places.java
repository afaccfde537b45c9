// Stand-in for Google Places' Places: c names the Places API for a GoogleApiClient; e and
// GeoDataApi are the one geo data API, under its obfuscated and its plain name.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api c = new Api("Places.GEO_DATA_API");
    public static final GeoDataApi GeoDataApi = new GeoDataApi();
    public static final GeoDataApi e = GeoDataApi;

    private Places() {
    }
}
