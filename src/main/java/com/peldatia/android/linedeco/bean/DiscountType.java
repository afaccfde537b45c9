package com.peldatia.android.linedeco.bean;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.Date;
import java.util.Locale;

public enum DiscountType {
    None('\u0000'), 
    First('F'), 
    TimeLimit('T'), 
    Always('A');


    public static final String EXPIRED_TIME_FORMAT = "00:00:00";
    private char typeChar;

    DiscountType(char c) {
        typeChar = c;
    }

    public String getDiscountTypeText() {
        return String.valueOf(typeChar);
    }


    public static DiscountType getDiscountType(String discountCode) {
        if (StringUtils.isEmpty(discountCode) || discountCode.length() < 1) {
            return None;
        }
        char discountTypeChar = discountCode.toUpperCase().charAt(0);
        DiscountType[] discountTypes = DiscountType.values();
        for (DiscountType discountType : discountTypes) {
            if (discountType.typeChar == discountTypeChar) {
                return discountType;
            }
        }
        return None;
    }

    private static Date sDate = new Date();

    /**
     * 만료 시각까지 남은 시간을 표시용 문자열로 만든다.
     */
    public static String getDiscountTimeString(long expiredTime) {
        long leftTime = expiredTime - System.currentTimeMillis();

        long leftTimeSeconds = (leftTime / 1000) % 60;
        long leftTimeMinutes = (leftTime / 1000 / 60) % 60;
        long leftTimeHours = (leftTime / 1000 / 60 / 60) % 60;
        long leftTimeDays = leftTime / 1000 / 60 / 60 / 24;

        if (leftTime < 0) {
            return EXPIRED_TIME_FORMAT;
        } else if (leftTimeDays >= 1) {
            long leftDays = leftTimeDays + 1;
            return String.format(Locale.US, LineDecoApplication.getStringById(R.string.android_sale_time_left_day), leftDays);
        } else {
            return String.format(Locale.US, "%02d:%02d:%02d", leftTimeHours, leftTimeMinutes, leftTimeSeconds);
        }
    }

    public static boolean isDiscountTime(long notBeforeDate, long expiredDate) {
        if (notBeforeDate == 0 || expiredDate == 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        return (notBeforeDate <= currentTime && expiredDate > currentTime);
    }

}
