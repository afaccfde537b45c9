/*
 * Runs one geocoding lookup per intent on the IntentService worker thread. It reads from the
 * extras either coordinates or a place name, plus the locale and a ResultReceiver, then asks
 * android.location.Geocoder for at most one address. It sends back either the Address with result
 * code 0, or an error message with result code 1 under the same key.
 */
package com.peldatia.towel.location.google;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.peldatia.towel.location.log.TowelLog;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description : 위치 정보를 장소 정보로 변환하는 IntentService
 */
public class GoogleFetchAddressIntentService extends IntentService {

    private static final String TAG = GoogleFetchAddressIntentService.class.getSimpleName();
    private ResultReceiver resultReceiver;

    public GoogleFetchAddressIntentService() {
        super(GoogleFetchAddressIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String errorMessage = "";
        if (intent == null) {
            return;
        }

        // The from.latlng action needs a LatLng here; the from.name action uses LOCATION_NAME
        // instead.
        LatLng location = intent.getParcelableExtra("com.peldatia.android.linedeco.LOCATION_DATA_EXTRA");
        String locale = intent.getStringExtra("LOCALE");
        String locationName = intent.getStringExtra("LOCATION_NAME");
        // Kept in a field so the deliver methods can reach it; each of them sends once and then
        // clears it.
        resultReceiver = intent.getParcelableExtra("com.peldatia.android.linedeco.RECEIVER");
        Locale localeO = Locale.getDefault();
        if (locale != null) {
            // Only "en" is matched; any other code, including a full tag such as "en_US"
            // lowercased to "en_us", falls back to the device default locale, or English if that
            // is null.
            switch (locale.toLowerCase()) {
                case "en":
                    localeO = Locale.ENGLISH;
                    break;
                default:
                    localeO = Locale.getDefault();
                    if (localeO == null) {
                        localeO = Locale.ENGLISH;
                    }
                    break;
            }
        }
        Geocoder geocoder = new Geocoder(this, localeO);
        List<Address> addresses;
        if (intent.getAction().equals("com.peldatia.towel.location.from.latlng")) {
            TowelLog.debug(TAG, "hadleIntent:GET_LOCATION_FROM_LATLNG");
            try {
                // Asks for at most one result; an I/O failure or out-of-range coordinates leave a
                // null list plus the exception's message.
                addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            } catch (IOException | IllegalArgumentException e) {
                addresses = null;
                errorMessage = e.getMessage();
                TowelLog.error(TAG, Log.getStackTraceString(e));
            }
            addressConvertToTowelPlaceInfo(errorMessage, addresses);

        } else if (intent.getAction().equals("com.peldatia.towel.location.from.name")) {
            TowelLog.debug(TAG, "hadleIntent:GET_LOCATION_FROM_NAME");
            try {
                // getFromLocationName throws IllegalArgumentException for a null name; that case
                // is reported the same way as an I/O failure.
                addresses = geocoder.getFromLocationName(locationName, 1);
            } catch (IOException ioException) {
                addresses = null;
                errorMessage = ioException.getMessage();
                TowelLog.error(TAG, Log.getStackTraceString(ioException));
            } catch (IllegalArgumentException e) {
                addresses = null;
                errorMessage = e.getMessage();
                TowelLog.error(TAG, Log.getStackTraceString(e));
            }
            addressConvertToTowelPlaceInfo(errorMessage, addresses);
        }
    }

    private void addressConvertToTowelPlaceInfo(String errorMessage, List<Address> addresses) {
        TowelLog.debug(TAG, "addressConvertToTowelPlaceInfo");
        // A failed call and an empty result list both become an error with code 1.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = "Not found addresses";
                TowelLog.debug(TAG, "addressConvertToTowelPlaceInfo " + "Not found addresses");
            }
            deliverError(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<>();
            for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            // Only the first Address is sent back, as a Parcelable, for the receiver to wrap in a
            // TowelPlaceInfo.
            deliverAddress(0, address);
        }
    }

    private void deliverAddress(int resultCode, Address address) {
        TowelLog.debug(TAG, "deliverResultToReceiver:" + address.toString());
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.peldatia.android.linedeco.RESULT_DATA_KEY", address);
        bundle.putInt("resultCode", resultCode);
        // Code 0 is what GoogleGeoCoder.AddressResultReceiver treats as success; the bundle
        // repeats the same code.
        resultReceiver.send(resultCode, bundle);
        resultReceiver = null;
    }

    /**
     * On error, the key that carries the Address on success holds a message string instead, so the
     * receiver must check the code before reading it.
     */
    private void deliverError(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.peldatia.android.linedeco.RESULT_DATA_KEY", message);
        bundle.putInt("resultCode", resultCode);
        resultReceiver.send(resultCode, bundle);
        resultReceiver = null;
    }
}
