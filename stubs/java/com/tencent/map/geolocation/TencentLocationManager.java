// Stand-in for Tencent's TencentLocationManager: answers from Android's LocationManager (the last
// known fix of an enabled provider at once, then each new one) and names the place after the
// nearest city on the stand-in's list. With no enabled provider, or no permission, the listener
// gets an error and a location without a fix.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.search.CityList;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixes come only from the device's GPS and network providers, not from Tencent's own positioning.
 * The request's options are not read, and updates are asked for on every change. A place is named
 * only when one of the short list's cities lies within 150 km, so positions away from those cities
 * carry a null name and address.
 */
public class TencentLocationManager {

    public static final int ERROR_OK = 0;
    public static final int ERROR_NO_PROVIDER = 1;
    public static final int ERROR_NO_PERMISSION = 2;

    private static TencentLocationManager instance;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<TencentLocationListener, LocationListener>();

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Location lastKnown = null;
        boolean anyProvider = false;
        LocationListener androidListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(toTencentLocation(location), ERROR_OK, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, "");
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    anyProvider = true;
                    locationManager.requestLocationUpdates(provider, 0L, 0f, androidListener, Looper.getMainLooper());
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                        lastKnown = location;
                    }
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(androidListener);
            postError(listener, ERROR_NO_PERMISSION, "No location permission");
            return ERROR_NO_PERMISSION;
        }
        if (!anyProvider) {
            postError(listener, ERROR_NO_PROVIDER, "No location provider is enabled");
            return ERROR_NO_PROVIDER;
        }
        listeners.put(listener, androidListener);
        if (lastKnown != null) {
            final Location fix = lastKnown;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.containsKey(listener)) {
                        listener.onLocationChanged(toTencentLocation(fix), ERROR_OK, "OK");
                    }
                }
            });
        }
        return ERROR_OK;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener androidListener = listeners.remove(listener);
        if (androidListener != null) {
            locationManager.removeUpdates(androidListener);
        }
    }

    private void postError(final TencentLocationListener listener, final int error, final String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new TencentLocation(0, 0, null, null), error, reason);
            }
        });
    }

    static TencentLocation toTencentLocation(Location location) {
        int city = CityList.nearest(location.getLatitude(), location.getLongitude());
        return new TencentLocation(location.getLatitude(), location.getLongitude(),
                city >= 0 ? CityList.name(city) : null, city >= 0 ? CityList.fullName(city) : null);
    }
}
