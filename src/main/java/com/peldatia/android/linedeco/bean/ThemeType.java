/*
 * Numbers four theme kinds 0 to 3 and keeps a SparseArray index built at class load, so get turns
 * a stored number back into its constant, or null when unknown.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

public enum ThemeType {

	DECOPACK(0), ICONPACK(1), WALLPAPERPACK(2), WIDGETPACK(3);

	private final int typeNo; // 테마 타입 번호(0=decopack, 1=iconpack, 2=wallpaperpack, 3=widgetpack)

	private static final SparseArray<ThemeType> sMap = new SparseArray<ThemeType>();

	static {
		for (ThemeType type : ThemeType.values()) {
			sMap.put(type.getTypeNo(), type);
		}
	}

	ThemeType(int typeNo) {
		this.typeNo = typeNo;
	}

	public int getTypeNo() {
		return this.typeNo;
	}

	/**
	 * A null typeID is unboxed and throws NullPointerException.
	 */
	public static ThemeType get(Integer typeID) {
		return sMap.get(typeID);
	}
}
