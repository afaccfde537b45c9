package com.peldatia.android.linedeco.util;

import android.os.Build;

/**
 * <pre>
 * android.os.Build 의 {@code MANUFACTURER} 를 기반으로
 * 제조사를 식별 {@link Manufacturer} 하는 resolver 클래스.
 * </pre>
 *
 */
public class ManufacturerResolver {
    /**
     * 한번 계산한 결과는 저장하도록 한다.
     */
    private static Manufacturer cachedManufacturer = null;

    /**
     * 제조사 정보를 요청한다.
     * 한번 결정된 제조사 결과는 내부에 저장
     *
     * @return 제조사 Enum 리턴. 알 수 없는 경우 `UNKNOWN'
     */
    public static Manufacturer getManufacturer() {
        // 한번 계산한 결과는 저장하도록 한다.
        if (cachedManufacturer != null)
            return cachedManufacturer;

        // A null MANUFACTURER is cached as UNKNOWN, so later calls skip the lookup.
        String manufacturer = Build.MANUFACTURER;

        if (manufacturer == null) {
            cachedManufacturer = Manufacturer.UNKNOWN;
            return cachedManufacturer;
        }

        Manufacturer[] values = Manufacturer.values();
        for (Manufacturer _m : values) {
            // `UNKNOWN' 인 경우 manufacturerNames 는 `null' 이다.
            if (_m.manufacturerNames == null)
                continue;

            // This is a case-insensitive prefix match, and the first hit in enum order wins. "Sony
            // Ericsson" gives SONY and "LGE" gives LG.
            for (String name : _m.manufacturerNames) {
                // Names longer than the value are skipped, which keeps substring in range.
                if (manufacturer.length() < name.length())
                    cachedManufacturer = Manufacturer.UNKNOWN;
                else if (name.equalsIgnoreCase(manufacturer.substring(0, name.length()))) {
                    cachedManufacturer = _m;
                    return cachedManufacturer;
                }
            }
        }

        cachedManufacturer = Manufacturer.UNKNOWN;
        return cachedManufacturer;
    }
}
