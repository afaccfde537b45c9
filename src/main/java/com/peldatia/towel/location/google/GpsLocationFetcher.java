/*
 * Requests one location reading from each enabled provider, GPS and network, and races them
 * against a timeout posted to TimeoutHandler. The first reading reaches the callback through
 * onLocationChanged; a timeout, no enabled provider or an exception reaches it through onError.
 * GeoLocationCallback calls cancel after either outcome, which removes both the location listener
 * and the timeout message so no second answer follows.
 */
package com.peldatia.towel.location.google;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.TowelLocator;
import com.peldatia.towel.location.log.TowelLog;

public class GpsLocationFetcher implements LocationListener {

    private static final String TAG = GpsLocationFetcher.class.getSimpleName();
    Handler timeoutHandler;
    /**
     * The what-code of the timeout message; cancel and TimeoutHandler use the same value to remove
     * or recognise it.
     */
    int timeoutMessageId = 0;
    GeocodeCallback<Location> callback;
    private Context context;
    private LocationManager locationManager;

    public GpsLocationFetcher(Context context) {
        this.context = context;
        timeoutHandler = new TimeoutHandler(this);
    }

    /**
     * Location service를 이용하여 위치 요청
     */
    public void requestLocation(long timeout, final GeocodeCallback<Location> callback) {
        // Kept in a field because onLocationChanged and TimeoutHandler answer through it later.
        this.callback = callback;
        try {
            if (isAnyProviderEnabled()) {
                if (locationManager == null) {
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                }

                // With both providers on, two single updates are requested; unless cancel runs
                // after the first reading, the second would call onResult again.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this,
                            Looper.myLooper());
                }
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this,
                            Looper.myLooper());
                }
                // Example: a timeout of 10000 posts message 0 ten seconds out; if nothing has
                // cancelled it by then, TimeoutHandler reports STATUS_TIMEOUT.
                timeoutHandler.sendEmptyMessageDelayed(timeoutMessageId, timeout);
            } else {
                if (this.callback != null) {
                    this.callback.onError(TowelLocator.STATUS_NO_RESULT, "Location is not available");
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException when location permission is missing, is
            // reported as STATUS_ERROR with the stack trace as the message.
            TowelLog.error(TAG, Log.getStackTraceString(e));
            if (this.callback != null) {
                this.callback.onError(TowelLocator.STATUS_ERROR, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 사용 가능한 위치정보 서비스가 있는지 확인
     *
     * @return 사용가능 GPS or Wifi 위치정보 서비스가 있으면 true
     */
    public boolean isAnyProviderEnabled() {
        // Also sets the locationManager field that requestLocation and cancel use.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled;
        boolean nwpEnabled;

        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        nwpEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gpsEnabled || nwpEnabled;
    }

    public void cancel() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(timeoutMessageId);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        TowelLog.debug(TAG, "onLocationChanged(location:" + location.toString() + ")");
        // The timeout is not removed here; it stays pending until the callback calls cancel.
        if (callback != null) {
            callback.onResult(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

}
