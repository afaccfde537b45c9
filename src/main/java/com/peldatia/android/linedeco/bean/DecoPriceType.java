/*
 * Maps the five price kinds to fixed integer codes 0 through 4. A static SparseArray is filled
 * once at class load, which lets get() turn a code back into its constant and return null for any
 * unknown code.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

/**
 * 데코테마,아이콘,위젯등의 가격유형을 나타낸다.
 */
public enum DecoPriceType {

	/* 무료 */
	FREE(0),
	
	/* 결제 */
	PAID(1),

	/* 한시적무료 */
	LIMITED_PERIOD_FREE(2),

	/* 할인 */
	DISCOUNT(3),

	/* 한시적할인 */
	LIMITED_PERIOD_DISCOUNT(4);
	
	private final int typeNo;

	private static final SparseArray<DecoPriceType> sMap = new SparseArray<DecoPriceType>();
	static {
		DecoPriceType[] types = DecoPriceType.values();
		for (DecoPriceType type : types) {
			sMap.put(type.getTypeNo(), type);
		}
	}

	private DecoPriceType(int no) {
		typeNo = no;
	}

	/**
	 * 가격유형 번호
	 * 
	 * @return int
	 */
	public int getTypeNo() {
		return typeNo;
	}

	public static DecoPriceType get(Integer typeNo) {
       return sMap.get(typeNo);
    }
}
