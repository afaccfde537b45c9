package com.peldatia.towel.location;

import android.content.Context;

import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Description : TowelLocator는 GPS,Wifi정보를 이용하여 위치 정보를 Reverse Geocoding 수행하는 모듈이다.
 * Google Play Services GeoCoder, Tencent Geocoder 이용하여 위치 정보를 조회한다.
 */
public class TowelLocator {

    /**
     * Status codes passed to GeocodeCallback.onError. Only STATUS_OK is positive; every failure is
     * negative.
     */
    public static int STATUS_OK = 1;
    public static int STATUS_ERROR = -1;
    public static int STATUS_TIMEOUT = -2;
    public static int STATUS_NO_RESULT = -3;
    public static int STATUS_UNAVAILABLE = -4;
    public static int STATUS_CANCELLED = -5; // 위치 조회를 취소함.

    private GeoCoder coder;

    /**
     * The callbacks are handed over before initialize, so they are in place before any connect.
     */
    public TowelLocator(TowelLocatorBuilder builder) {
        Context context = builder.context;
        coder = GeoCoderFactory.create(builder.geoCoderType, builder.maxResults);
        coder.setConnectionCallbacks(builder.connectionCallbacks, builder.connectionFailedListener);
        coder.initialize(context);
    }

    public void connect() {
        if (coder != null) {
            coder.connect();
        }
    }

    /**
     * Returns null until the coder has created its adapter. GoogleGeoCoder creates it only in
     * onConnected.
     */
    public PlaceAdapter getAdapter() {
        return coder != null ? coder.getAdapter() : null;
    }

    public GeoCoder getGeoCoder() {
        return coder;
    }

    /**
     * 현재위치 조회
     *
     * @param timeoutMillis 현재위치 조회 유지 타임아웃 밀리세컨드
     * @param callback      위치 조회 결과 확인 콜백
     */
    public void getCurrentLocation(long timeoutMillis,
                                   GeocodeCallback<TowelPlaceInfo> callback) {
        if (coder != null) {
            coder.getCurrentLocation(timeoutMillis, callback);
        }
    }

    /**
     * 위/경도를 이용하여 장소 조회
     *
     * @param location 위/경도 정보
     * @param callback 조회 응답 콜백
     */
    public void reverseGeocode(LatLng location, GeocodeCallback<TowelPlaceInfo> callback, Locale locale) {
        if (coder != null) {
            coder.reverseGeocode(location.latitude, location.longitude, callback, locale);
        }
    }

    public void disconnect() {
        if (coder != null) {
            coder.disconnect();
        }
    }
}
