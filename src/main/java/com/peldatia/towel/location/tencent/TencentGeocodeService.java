/*
 * Runs geocoding lookups one intent at a time on the IntentService worker thread, in the direction
 * chosen by the intent action: a LatLng extra to an address, or a location name to a point. The
 * first hit becomes a TowelPlaceInfo and goes back through the ResultReceiver carried in the
 * intent. Success is code 0 with the place and failure is code 1 with a message, both under the
 * same result key. The receiver is set to null after the first send, so each intent gets at most
 * one reply.
 */
package com.peldatia.towel.location.tencent;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.search.GeocoderResult;
import com.tencent.tencentmap.mapsdk.search.GeocoderSearch;
import com.tencent.tencentmap.mapsdk.search.ReGeocoderResult;

public class TencentGeocodeService extends IntentService {
    private static final String TAG = TencentGeocodeService.class.getSimpleName();

    /**
     * Holds the receiver of the intent being handled, and becomes null once a reply has gone out.
     */
    private ResultReceiver resultReceiver;

    public TencentGeocodeService() {
        super(TencentGeocodeService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(null == intent){
            return;
        }
        LatLng latLng = intent.getParcelableExtra("com.peldatia.android.linedeco.LOCATION_DATA_EXTRA");
        String locale = intent.getStringExtra("LOCALE");
        String locationName = intent.getStringExtra("LOCATION_NAME");
        // Replaced for every intent, so replies go to the receiver of the intent currently being
        // handled.
        resultReceiver = intent.getParcelableExtra("com.peldatia.android.linedeco.RECEIVER");
        ReGeocoderResult result = null;
        GeocoderResult geocoderResult = null;

        GeocoderSearch geocoderSearch = new GeocoderSearch(this);
        if(intent.getAction().equals("com.peldatia.towel.location.from.latlng")){
            String errorString = "";
            try {
                // Degrees are scaled to the SDK's int micro-degrees, and the cast truncates toward
                // zero, so 31.2345678 becomes 31234567.
                GeoPoint geoPoint = new GeoPoint((int) (latLng.latitude*1E6), (int) (latLng.longitude*1E6));
                result = geocoderSearch.searchFromLocation(geoPoint);

            } catch (Exception e) {
                errorString = e.getMessage();
                // Sends the exception message as the error and releases the receiver, so the "Not
                // available" reply further down is then dropped.
                deliverResult(errorString, null);
            }

            if(null != result && result.addresslist.size() > 0){
                // Only the first address in the list is used, and its name fills both name fields
                // of the place.
                ReGeocoderResult.ReGeocoderAddress address = result.addresslist.get(0);

                TowelPlaceInfo towelPlaceInfo = new TowelPlaceInfo(address.name,
                        0,
                        new LatLng(address.point.getLatitudeE6()/1E6, address.point.getLongitudeE6()/1E6),
                        address.name,
                        1);
                towelPlaceInfo.setEngLocationName(address.name);
                deliverResult(errorString, towelPlaceInfo);
            } else {
                deliverResult("Not available location item.", null);
            }

        } else if(intent.getAction().equals("com.peldatia.towel.location.from.name")){
            String errorString = "";
            try {
                geocoderResult = geocoderSearch.searchFromLocationName(locationName);
            } catch (Exception e) {
                errorString = e.getMessage();
                deliverResult(errorString, null);
            }

            // A hit without a point is treated the same as no result.
            if(null != geocoderResult && null != geocoderResult.point){
                TowelPlaceInfo towelPlaceInfo = new TowelPlaceInfo(geocoderResult.name,
                        0,
                        new LatLng(geocoderResult.point.getLatitudeE6()/1E6, geocoderResult.point.getLongitudeE6()/1E6),
                        geocoderResult.name,
                        1);
                towelPlaceInfo.setEngLocationName(geocoderResult.name);
                deliverResult(errorString, towelPlaceInfo);
            } else {
                deliverResult("Not available location item.", null);
            }
        }

    }

    private void deliverResult(String errorString, TowelPlaceInfo towelPlaceInfo){
        if(null == towelPlaceInfo){
            // A null or empty message is replaced by a default, so the caller always receives some
            // text.
            sendErrorResult(1, null == errorString || errorString.isEmpty() ? "Not found addresses" : errorString);
        } else {
            sendPlaceResult(0, towelPlaceInfo);
        }
    }

    private void sendPlaceResult(int resultCode, TowelPlaceInfo towelPlaceInfo){
        // the receiver is released after the first result
        if(null == resultReceiver){
            return;
        }
        // create a place bundle
        Bundle placeError = new Bundle();
        placeError.putParcelable("com.peldatia.android.linedeco.RESULT_DATA_KEY", towelPlaceInfo);
        placeError.putInt("resultCode", resultCode);
        // The code is also stored in the bundle, so the receiver can read it from either place.
        resultReceiver.send(resultCode, placeError);
        resultReceiver = null;
    }

    private void sendErrorResult(int resultCode, String msg){
        // the receiver is released after the first result
        if(null == resultReceiver){
            return;
        }
        // create an error bundle
        Bundle placeError = new Bundle();
        placeError.putString("com.peldatia.android.linedeco.RESULT_DATA_KEY", msg);
        placeError.putInt("resultCode", resultCode);
        resultReceiver.send(resultCode, placeError);
        resultReceiver = null;
    }
}
