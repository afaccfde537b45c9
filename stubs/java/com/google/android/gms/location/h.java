// Stand-in for Google Play services' location services (obfuscated h): a names the location API
// for a GoogleApiClient. The code's own locator asks Android's LocationManager for fixes.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class h {

    public static final Api a = new Api("LocationServices.API");

    private h() {
    }
}
