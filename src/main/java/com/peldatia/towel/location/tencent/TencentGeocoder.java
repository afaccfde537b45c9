/*
 * Implements the GeoCoder contract on top of the Tencent location and search SDKs. Current
 * location comes from a single TencentLocationManager update, bounded by a delayed timeout task.
 * Reverse geocoding is handed to TencentGeocodeService, whose reply arrives through
 * AddressResultReceiver, and suggestions come from TencentPlaceAdapter and its filter. The
 * listener field is shared by these paths: each new request overwrites it, and cancel, a busy
 * service or disconnect clears it, after which late results are dropped. initialize must run
 * first, since it sets the context and creates the adapter.
 */
package com.peldatia.towel.location.tencent;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.peldatia.towel.location.GeoCoder;
import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.PlaceAdapter;
import com.peldatia.towel.location.TowelLocator;
import com.peldatia.towel.location.log.TowelLog;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.Locale;

public class TencentGeocoder implements GeoCoder, TencentLocationListener {
    String tag = TencentGeocoder.class.getSimpleName();

    private Context context;
    private TencentLocationManager locationManager = null;
    private TencentLocationRequest locationRequest = null;
    /**
     * Read by onLocationChanged and by AddressResultReceiver when a reply arrives, so replies go
     * to whichever listener was set last.
     */
    GeocodeCallback<TowelPlaceInfo> listener;
    /**
     * Stored only so that connect can call onConnected on it; the failure listener passed
     * alongside it is not kept.
     */
    private GoogleApiClient.ConnectionCallbacks apiClient;
    private TencentGeocoder.AddressResultReceiver resultReceiver;
    private LatLng latLng;
    private String locationName;

    private TencentPlaceAdapter adapter;
    private int layoutResId;

    /**
     * Constructor.
     * @param layoutResId list item layout.
     */
    public TencentGeocoder(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void initialize(Context context) {
        this.context = context;
        adapter = new TencentPlaceAdapter(context, layoutResId, this);
    }

    @Override
    public void connect() {
        if (null != apiClient) {
            // Calls the stored callbacks' onConnected directly with a null bundle, so callers
            // proceed as if connected.
            apiClient.onConnected(null);
        }
    }

    @Override
    public void getPlaceDetails(int position, GeocodeCallback<TowelPlaceInfo> listener) {
        TowelPlaceInfo towelPlaceInfo = adapter.getItem(position);
        if (null == towelPlaceInfo || null == listener) {
            return;
        }
        // Marks the place as TYPE_GEO_CODING before handing it over. Nothing is reported if the item or the
        // listener is null.
        towelPlaceInfo.setType(TowelPlaceInfo.TYPE_GEO_CODING);
        listener.onResult(towelPlaceInfo);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // The place is built before the error is checked, from whatever the location object holds.
        TowelPlaceInfo towelPlaceInfo = new TowelPlaceInfo(location.getName(),
                0, new LatLng(location.getLatitude(), location.getLongitude()),
                location.getAddress(), 0);
        towelPlaceInfo.setEngLocationName(location.getName());

        int towelError = TowelLocator.STATUS_ERROR;
        if(0 == error){
            if(null != listener) {
                listener.onResult(towelPlaceInfo);
            }
        } else {
            // Every non-zero error code, including 2 and 404, ends up as STATUS_ERROR, and the
            // SDK's reason text is passed through unchanged.
            switch (error) {
                case 2:
                    towelError = TowelLocator.STATUS_ERROR;
                    break;
                case 404:
                    towelError = TowelLocator.STATUS_ERROR;
                    break;
                default:
                    towelError = TowelLocator.STATUS_ERROR;
                    break;
            }

            if(null != listener) {
                listener.onError(towelError, reason);
            }
        }
        // Removing updates after the first callback makes each getCurrentLocation call a one-shot
        // request.
        stopLocationUpdates();
    }


    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        TowelLog.debug(tag, "onStatusUpdate:" + name + "," + desc);
    }

    @Override
    public void getCurrentLocation(long timeOut, GeocodeCallback<TowelPlaceInfo> listener) {
        this.listener = listener;
        locationManager = TencentLocationManager.getInstance(context);
        locationRequest = TencentLocationRequest.create();

        locationManager.requestLocationUpdates(locationRequest, this);
        // The timeout is posted on the calling thread's looper, so this must be called from a
        // thread that has one. After timeOut milliseconds it stops updates and reports
        // STATUS_TIMEOUT to this listener.
        new Handler(Looper.myLooper()).postDelayed(new LocationTimeoutRunnable(this, listener), timeOut);
    }

    @Override
    public void reverseGeocode(double lat, double lng, GeocodeCallback<TowelPlaceInfo> listener, Locale locale) {
        latLng = new LatLng(lat, lng);
        this.listener = listener;
        startGeocodeService("com.peldatia.towel.location.from.latlng");
    }

    @Override
    public void cancel() {
        stopLocationUpdates();
        if(null != listener) {
            listener.onError(TowelLocator.STATUS_CANCELLED, "cancel");
            // With the listener cleared, a location or geocode result that arrives later is not
            // delivered.
            listener = null;
        }
    }

    final void stopLocationUpdates(){
        // Both fields are set only by getCurrentLocation and cleared by disconnect, so updates are
        // removed only after a location request has been made.
        if(null != locationManager && null != locationRequest) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void disconnect() {
        // Removes location updates, then drops references.
        stopLocationUpdates();
        if(null != locationManager) {
            locationManager = null;
        }
        if(null != locationRequest){
            locationRequest = null;
        }
        if(null != listener){
            listener = null;
        }
        if(null != resultReceiver){
            resultReceiver = null;
        }
    }

    @Override
    public void setConnectionCallbacks(GoogleApiClient.ConnectionCallbacks connectedApi,
                                       GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        apiClient = connectedApi;
    }

    @Override
    public PlaceAdapter getAdapter() {
        return adapter;
    }

    protected void startGeocodeService(String action) {
        // While any instance of the service is running, no intent is sent, and the current
        // listener is told the lookup is busy rather than given the earlier request's result.
        if (!isServiceRunning(TencentGeocodeService.class)) {
            Intent intent = new Intent(context, TencentGeocodeService.class);
            intent.setAction(action);
            // A new receiver is made for each request, and new Handler() ties it to the calling
            // thread's looper, so onReceiveResult runs on that thread.
            resultReceiver = new TencentGeocoder.AddressResultReceiver(this, new Handler());
            intent.putExtra("com.peldatia.android.linedeco.RECEIVER", resultReceiver);
            // Both lookup extras are sent whatever the action, and the service reads the one its
            // action needs.
            intent.putExtra("com.peldatia.android.linedeco.LOCATION_DATA_EXTRA", latLng);
            intent.putExtra("LOCATION_NAME", locationName);
            context.startService(intent);
        } else if (null != listener) {
            listener.onError(TowelLocator.STATUS_UNAVAILABLE, "Address lookup is busy.");
            listener = null;
        }
    }

    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name against every running service that ActivityManager
        // reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the geocoding result from the service.
     */
    public class AddressResultReceiver extends ResultReceiver {
        final TencentGeocoder geocoder;

        public AddressResultReceiver(TencentGeocoder geocoder, Handler handler) {
            super(handler);
            this.geocoder = geocoder;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            TowelLog.debug(geocoder.tag, "onReceiveResult:resultCode:" + resultCode + ",onLocationResult:" + listener);

            // Reads the outer instance's listener at delivery time, so a reply for a cancelled or
            // disconnected request is ignored.
            if(null != listener) {
                if (resultCode == 0) {
                    TowelPlaceInfo towelPlaceInfo = resultData.getParcelable("com.peldatia.android.linedeco.RESULT_DATA_KEY");
                    if(null != towelPlaceInfo) {
                        TowelLog.debug(geocoder.tag, "towelPlaceInfo:" + towelPlaceInfo.getLocationName());
                    }
                    // The place may be null if the bundle lacked it, and the listener still gets
                    // onResult.
                    listener.onResult(towelPlaceInfo);
                } else {
                    String msg = resultData.getString("com.peldatia.android.linedeco.RESULT_DATA_KEY");
                    // Every non-zero code from the service is reported as STATUS_NO_RESULT,
                    // carrying the service's message.
                    listener.onError(TowelLocator.STATUS_NO_RESULT, msg);
                }
            }
        }
    }
}
