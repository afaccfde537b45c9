/*
 * Content kinds with server type numbers, resolved from a number through a SparseArray filled once
 * when the class loads.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

public enum ContentType {
	THEME(0), ICON(1), WALLPAPER(2), BANNER_LARGE(3), BANNER_SMALL(4), APP_INFO(5), BANNER_MEDIUM(7); 
	
	private final int typeNo;
	
	private static final SparseArray<ContentType> sMap = new SparseArray<ContentType>();
	
	static {
		for (ContentType value : ContentType.values()) {
			sMap.put(value.getTypeNo(), value);
		}
	}
	
	ContentType(int typeNo) {
		this.typeNo = typeNo;
	}
	
	public int getTypeNo() {
		return this.typeNo;
	}
	
	/**
	 * Number 6 has no constant, so get(6) returns null, as does any other unmapped number.
	 */
	public static ContentType get(Integer typeNo) {
		return sMap.get(typeNo);
	}

}
