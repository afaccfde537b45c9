/*
 * Numbers the five my-page sections 0 to 4 and indexes them in a SparseArray at class load, so get
 * maps a stored number back to its constant; unknown numbers give null.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

public enum MypageType {

    ICON(0), DOWNLOADS(1), FAVORITES(2), NOTICE(3), PURCHASE(4);

    private final int typeNo; // 타입 번호

    private static final SparseArray<MypageType> sMap = new SparseArray<MypageType>();

    MypageType(int typeNo) {
        this.typeNo = typeNo;
    }

    public int getTypeNo() {
        return this.typeNo;
    }

    static {
        for (MypageType type : MypageType.values()) {
            sMap.put(type.getTypeNo(), type);
        }
    }

    public static MypageType get(Integer typeID) {
        return sMap.get(typeID);
    }

}
