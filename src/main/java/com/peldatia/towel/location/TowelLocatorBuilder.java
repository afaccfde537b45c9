package com.peldatia.towel.location;

import android.content.Context;

import com.peldatia.towel.location.model.LocationProviderType;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Description : TowelLocator 객체 생성
 */
public class TowelLocatorBuilder {

    Context context;
    LocationProviderType geoCoderType;
    GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    /**
     * If their setters are not called, maxResults stays 0 and geoCoderType stays null. A null type
     * makes build() throw inside GeoCoderFactory.
     */
    int maxResults;

    public TowelLocatorBuilder(Context context) {
        this.context = context;
    }

    /**
     * 위치 조회가 가능한 GeoCoder 타입을 입력한다.
     *
     * @param locationProviderType GOOGLE or TENCENT
     */
    public TowelLocatorBuilder setGeoCoderType(LocationProviderType locationProviderType) {
        this.geoCoderType = locationProviderType;
        return this;
    }

    /**
     * 이름으로 조회할때 최대 결과 리턴 개수 설정
     */
    public TowelLocatorBuilder setMaxResults(int maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    /**
     * TowelLocator 객체를 생성한다.
     */
    public TowelLocator build() {
        return new TowelLocator(this);
    }

    /**
     * Google Play Service Client 연결 콜백 등록
     */
    public TowelLocatorBuilder setConnectionCallbacks(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
        return this;
    }

    /**
     * Google Play Service Client 연결 실패 콜백 등록
     */
    public TowelLocatorBuilder setConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.connectionFailedListener = connectionFailedListener;
        return this;
    }
}
