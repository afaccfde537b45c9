/*
 * Maps a country code to a fixed capital-city place. Each place is a geocoded TowelPlaceInfo with
 * admin-level type, coordinates, and an English name equal to its display name. Unknown or null
 * codes fall back to the US entry, so a place is always returned.
 */
package com.peldatia.android.linedeco.weather.location;

import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * 국가코드를 이용해 해당 국가의 특정도시 위치정보를 돌려준다.
 */
public class CountryPlaceResolver {
    /**
     * Matching ignores case because the code is lower-cased with Locale.ENGLISH, so a locale such
     * as Turkish cannot turn "ID" into a dotless form that misses "id". For example, "KR" becomes
     * "kr" and yields Seoul at 37.55, 126.983333.
     */
    public static TowelPlaceInfo getPlaceInfoByCountryCode(String countryCode) {
        TowelPlaceInfo currentLocation = null;
        // A null code switches on the empty string, which matches no case and takes the default
        // branch.
        switch (countryCode != null ? countryCode.toLowerCase(Locale.ENGLISH) : "") {
            case "kr": //korea
                // Every entry passes an empty string as the fourth constructor argument and then
                // sets the English name to the same text as the display name.
                currentLocation = new TowelPlaceInfo("Seoul", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(37.55, 126.983333), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Seoul");
                break;
            case "jp": //japan
                currentLocation = new TowelPlaceInfo("Tokyo", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(35.68333333, 139.75), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Tokyo");
                break;
            case "us": //united states
                currentLocation = new TowelPlaceInfo("Washington, D.C.", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(38.883333, -77), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Washington, D.C.");
                break;
            case "es": //spain
                currentLocation = new TowelPlaceInfo("Madrid", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(40.4, -3.683333), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Madrid");
                break;
            case "id": //indonesia
                currentLocation = new TowelPlaceInfo("Jakarta", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(-6.166666667, 106.816667), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Jakarta");
                break;
            case "cn": //china
                currentLocation = new TowelPlaceInfo("Beijing", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(39.91666667, 116.383333), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Beijing");
                break;
            case "tw": //taiwan
                currentLocation = new TowelPlaceInfo("Taipei", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(25.03333333, 121.516667), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Taipei");
                break;
            // The default repeats the US entry, so "us", null and any unlisted code such as "fr"
            // all return Washington, D.C. at 38.883333, -77.
            default:
                currentLocation = new TowelPlaceInfo("Washington, D.C.", TowelPlaceInfo.LOCATION_ADMIN, new LatLng(38.883333, -77), "", TowelPlaceInfo.TYPE_GEO_CODING);
                currentLocation.setEngLocationName("Washington, D.C.");
                break;
        }
        return currentLocation;
    }
}
