package com.peldatia.towel.location;

import com.peldatia.towel.location.google.GoogleGeoCoder;
import com.peldatia.towel.location.model.LocationProviderType;
import com.peldatia.towel.location.tencent.TencentGeocoder;

/**
 * Description : 위치 조회를 수행하는 Geocoder 객체 생성
 */
public class GeoCoderFactory {

    /**
     * 위치 조회를 수행하는 Geocoder 객체 생성
     *
     * @param locationType GOOGLE or TENCENT
     */
    public static GeoCoder create(LocationProviderType locationType, int maxResults) {
        GeoCoder coder;
        // Only TENCENT picks the Tencent coder; every other value gets GoogleGeoCoder. A null type
        // throws NullPointerException at the switch.
        switch (locationType) {
            case TENCENT:
                coder = new TencentGeocoder(maxResults);
                break;
            case GOOGLE:
            default:
                coder = new GoogleGeoCoder(maxResults);
                break;
        }
        return coder;
    }

}
