/*
 * Implements GeoCoder on top of Google Play services. initialize builds the API client, connection
 * events are forwarded to the listeners given to setConnectionCallbacks, and onConnected creates
 * the autocomplete adapter used for place search and details. Current-location and reverse-geocode
 * requests store the caller's callback in a shared field, put coordinates in latLng and hand them
 * to GoogleFetchAddressIntentService, whose answer returns through AddressResultReceiver. cancel
 * and disconnect clear that field so late answers are dropped.
 */
package com.peldatia.towel.location.google;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.peldatia.towel.location.GeoCoder;
import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.PlaceAdapter;
import com.peldatia.towel.location.TowelLocator;
import com.peldatia.towel.location.log.TowelLog;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.h;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Description : Google Play Services 제공하는 API를 이용한 GeoCoder
 */
public class GoogleGeoCoder implements GeoCoder, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    static final String TAG = GoogleGeoCoder.class.getSimpleName();

    /**
     * Fixed bounds passed to each PlaceAutocompleteAdapter this class creates.
     */
    private static final LatLngBounds BOUNDS = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));

    private String locationName;
    private Context context;
    /**
     * Package-private so GeoLocationCallback can cancel it; replaced on each getCurrentLocation
     * call.
     */
    GpsLocationFetcher locationClient;
    private GoogleApiClient googleApiClient;
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    private String lastLocationName = null;
    LatLng latLng;
    Location location;
    private AddressResultReceiver addressReceiver;
    private PlaceAutocompleteAdapter autocompleteAdapter;
    private int maxResults;
    /**
     * Holds the callback of the latest request. AddressResultReceiver reads this field when an
     * answer arrives, not the callback that was current when the lookup started.
     */
    GeocodeCallback<TowelPlaceInfo> callback;

    public GoogleGeoCoder(int maxResults) {
        this.maxResults = maxResults;
    }

    @Override
    public void initialize(Context context) {
        this.context = context;
        // This object is passed to the builder as both ConnectionCallbacks and
        // OnConnectionFailedListener; its overrides below forward events to the caller's
        // listeners.
        googleApiClient =
                new GoogleApiClient.Builder(context)
                        .a(Places.c)
                        .a(h.a)
                        .a((GoogleApiClient.ConnectionCallbacks) this)
                        .a((GoogleApiClient.OnConnectionFailedListener) this)
                        .b();
    }

    /**
     * 위치 조회 서비스와 connect를 수행한다. 정상적으로 연결된 경우 setConnectionCallbacks 등록한 Listener 호출된다.
     */
    @Override
    public void connect() {
        if (googleApiClient != null) {
            googleApiClient.b();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        TowelLog.debug(TAG, "onConnectionFailed");
        if (connectionFailedListener != null) {
            connectionFailedListener.onConnectionFailed(connectionResult);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        TowelLog.debug(TAG, "onConnected");
        
        ArrayList<Integer> typesFilter = new ArrayList<>();
        typesFilter.add(1007);
        AutocompleteFilter filter = AutocompleteFilter.create(typesFilter);
        // A fresh adapter is built on each connection, so getAdapter returns null until
        // onConnected has run; the caller's listener runs afterwards and can already use it.
        autocompleteAdapter =
                new PlaceAutocompleteAdapter(context, maxResults, this, BOUNDS, null);

        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected(bundle);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        TowelLog.debug(TAG, "onConnectionSuspended");
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnectionSuspended(cause);
        }
    }

    /**
     * 장소 상세 정보 조회
     *
     * @param listId   리스트 위치
     * @param callback 콜백
     */
    @Override
    public void getPlaceDetails(int listId, final GeocodeCallback<TowelPlaceInfo> callback) {
        // Precondition: onConnected has run, since autocompleteAdapter is null before then. The
        // caller's callback is wrapped in a PlaceDetailsCallback, which builds the TowelPlaceInfo.
        String placeId = String.valueOf(autocompleteAdapter.getPlaceInfo(listId).getPlaceId());
        Places.e.a(googleApiClient, placeId, "locale=en_us").a(new PlaceDetailsCallback(this, callback));
    }

    @Override
    public void getCurrentLocation(long timeoutMillis, final GeocodeCallback<TowelPlaceInfo> callback) {
        this.callback = callback;
        // A new fetcher per request; its TimeoutHandler binds to the calling thread's Looper, so
        // this must be called from a thread that has one.
        locationClient = new GpsLocationFetcher(context);
        if (locationClient.isAnyProviderEnabled()) {
            // Success path: location → GeoLocationCallback.onResult → startAddressService →
            // AddressResultReceiver → callback; a timeout or location error goes to
            // callback.onError directly.
            locationClient.requestLocation(timeoutMillis, new GeoLocationCallback(this, callback));
        } else {
            // With both GPS and network providers off, the request fails at once with
            // STATUS_UNAVAILABLE.
            callback.onError(TowelLocator.STATUS_UNAVAILABLE, "GPS or Network is not available.");
        }
    }

    @Override
    public void reverseGeocode(double latitude, double longitude,
                               GeocodeCallback<TowelPlaceInfo> callback, Locale locale) {
        // startAddressService reads latLng when it builds the intent, so it must be set first.
        latLng = new LatLng(latitude, longitude);
        this.callback = callback;
        startAddressService("com.peldatia.towel.location.from.latlng", locale);
    }

    @Override
    public void cancel() {
        // Stopping the fetcher ends location updates and the timeout. The caller then gets
        // STATUS_CANCELLED once, and with the field nulled AddressResultReceiver ignores a lookup
        // already sent to the service.
        if (locationClient != null) {
            locationClient.cancel();
        }
        if (callback != null) {
            callback.onError(TowelLocator.STATUS_CANCELLED, "cancel");
            callback = null;
        }
    }

    /**
     * Scans every running service the ActivityManager reports and matches on class name; this
     * keeps address lookups to one at a time.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    protected void startAddressService(String action, Locale locale) {
        // While an earlier address lookup is still running, this request is refused and its
        // callback is told so.
        if (!isServiceRunning(GoogleFetchAddressIntentService.class)) {
            Intent intent = new Intent(context, GoogleFetchAddressIntentService.class);
            intent.setAction(action);
            // A new receiver per request; its Handler binds to the calling thread's Looper, so
            // onReceiveResult runs on that thread.
            addressReceiver = new AddressResultReceiver(this, new Handler());
            intent.putExtra("com.peldatia.android.linedeco.RECEIVER", addressReceiver);
            intent.putExtra("com.peldatia.android.linedeco.LOCATION_DATA_EXTRA", latLng);
            intent.putExtra("LOCATION_NAME", locationName);
            // Without a locale no LOCALE extra is sent and the service uses the device default;
            // Locale.toString() gives forms such as "en_US".
            if (locale != null) {
                intent.putExtra("LOCALE", locale.toString());
            }
            context.startService(intent);
        } else if (callback != null) {
            // Clearing the field also means the lookup still running finds no callback when it
            // answers.
            callback.onError(TowelLocator.STATUS_UNAVAILABLE, "Address lookup is busy.");
            callback = null;
        }
    }

    @Override
    public void disconnect() {
        // Once the client is nulled, connect() does nothing until initialize runs again. Clearing
        // the callback makes a late address result be ignored. Location updates are removed too.
        if (locationClient != null) {
            locationClient.cancel();
        }
        if (googleApiClient != null) {
            googleApiClient.c();
            googleApiClient = null;
        }
        if (callback != null) {
            callback = null;
        }

        if (addressReceiver != null) {
            addressReceiver = null;
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    @Override
    public void setConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback,
                                       GoogleApiClient.OnConnectionFailedListener listener) {
        this.connectionCallbacks = callback;
        this.connectionFailedListener = listener;
    }

    @Override
    public PlaceAdapter getAdapter() {
        return autocompleteAdapter;
    }

    /**
     * Gets the service's answer on its Handler's thread and resolves it against coder.callback as
     * it is at that moment.
     */
    public static class AddressResultReceiver extends ResultReceiver {
        final GoogleGeoCoder coder;

        public AddressResultReceiver(GoogleGeoCoder geocoder, Handler handler) {
            super(handler);
            coder = geocoder;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            TowelLog.debug(GoogleGeoCoder.TAG, (new StringBuilder()).append("onReceiveResult:resultCode:").append(resultCode).
                    append(",onLocationResult:").append(String.valueOf(coder.callback)).toString());
            // A null callback, after cancel, disconnect or a busy refusal, drops the answer
            // silently.
            if (coder.callback != null)
                if (resultCode == 0) {
                    Address address = (Address) resultData.getParcelable("com.peldatia.android.linedeco.RESULT_DATA_KEY");
                    TowelPlaceInfo towelPlaceInfo = new TowelPlaceInfo(address, TowelPlaceInfo.TYPE_CURRENT_LOCATION);
                    TowelLog.debug(GoogleGeoCoder.TAG, (new StringBuilder()).append("towelPlaceInfo:").
                            append(towelPlaceInfo.getLocationName()).toString());
                    coder.callback.onResult(towelPlaceInfo);
                } else {
                    String address = resultData.getString("com.peldatia.android.linedeco.RESULT_DATA_KEY");
                    coder.callback.onError(TowelLocator.STATUS_NO_RESULT, address);
                }
        }
    }
}
