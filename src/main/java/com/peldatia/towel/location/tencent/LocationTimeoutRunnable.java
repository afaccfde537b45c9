/*
 * Posted with a delay when a current-location request starts. When it runs, it removes the
 * geocoder's location updates and reports STATUS_TIMEOUT to the callback given at posting time, if
 * there is one.
 */
package com.peldatia.towel.location.tencent;

import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.TowelLocator;

class LocationTimeoutRunnable implements Runnable {
    final TencentGeocoder geocoder;
    final GeocodeCallback callback;

    LocationTimeoutRunnable(TencentGeocoder geocoder, GeocodeCallback callback) {
        this.geocoder = geocoder;
        this.callback = callback;
    }

    @Override
    public void run() {
        geocoder.stopLocationUpdates();
        if(null != callback) {
            callback.onError(TowelLocator.STATUS_TIMEOUT, "time out");
        }
    }
}
