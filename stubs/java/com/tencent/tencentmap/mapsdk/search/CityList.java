// Part of the Tencent map stand-ins: the small list of cities they answer from, found by name (in
// English or Chinese) or as the nearest one within 150 km of a position.
package com.tencent.tencentmap.mapsdk.search;

import android.location.Location;

public final class CityList {

    static final double NEAR_METERS = 150000;

    /**
     * English name, Chinese name, latitude, longitude.
     */
    private static final Object[][] CITIES = {
            {"Beijing", "北京", 39.9042, 116.4074},
            {"Shanghai", "上海", 31.2304, 121.4737},
            {"Guangzhou", "广州", 23.1291, 113.2644},
            {"Shenzhen", "深圳", 22.5431, 114.0579},
            {"Tianjin", "天津", 39.3434, 117.3616},
            {"Chongqing", "重庆", 29.5630, 106.5516},
            {"Chengdu", "成都", 30.5728, 104.0668},
            {"Hangzhou", "杭州", 30.2741, 120.1551},
            {"Nanjing", "南京", 32.0603, 118.7969},
            {"Wuhan", "武汉", 30.5928, 114.3055},
            {"Xi'an", "西安", 34.3416, 108.9398},
            {"Hong Kong", "香港", 22.3193, 114.1694},
            {"Taipei", "台北", 25.0330, 121.5654},
    };

    private CityList() {
    }

    /**
     * Index of the city whose name equals, or else starts with, the given name ignoring case; -1
     * when none does.
     */
    public static int find(String name) {
        if (name == null || name.trim().isEmpty()) {
            return -1;
        }
        String wanted = name.trim().toLowerCase();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < CITIES.length; i++) {
                for (int n = 0; n < 2; n++) {
                    String cityName = ((String) CITIES[i][n]).toLowerCase();
                    if (pass == 0 ? cityName.equals(wanted) : cityName.startsWith(wanted)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Index of the nearest city within 150 km; -1 when none is that near.
     */
    public static int nearest(double latitude, double longitude) {
        int best = -1;
        double bestMeters = NEAR_METERS;
        float[] meters = new float[1];
        for (int i = 0; i < CITIES.length; i++) {
            Location.distanceBetween(latitude, longitude, latitude(i), longitude(i), meters);
            if (meters[0] <= bestMeters) {
                bestMeters = meters[0];
                best = i;
            }
        }
        return best;
    }

    public static String name(int index) {
        return (String) CITIES[index][0];
    }

    /**
     * The city with its country, e.g. "Beijing, China".
     */
    public static String fullName(int index) {
        return name(index) + ", China";
    }

    public static double latitude(int index) {
        return (Double) CITIES[index][2];
    }

    public static double longitude(int index) {
        return (Double) CITIES[index][3];
    }
}
