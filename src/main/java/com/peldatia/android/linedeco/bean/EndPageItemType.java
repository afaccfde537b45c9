/*
 * Maps end-page target kinds to the integer codes 0, 1, 2 and 98 through a SparseArray built at
 * class load; get() returns null for any other code, including 3 through 97.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

/**
* 종료페이지 전환 item type
*/
public enum EndPageItemType {
	/* 테마 */
	THEME(0),

	/* 아이콘 */
	ICON(1),

	/* 배경화면 */
	WALLPAPER(2),

	/* 외부 URL */
	URL(98);
	
	private final int typeNo;

	private static final SparseArray<EndPageItemType> sMap = new SparseArray<EndPageItemType>();
	static {
		EndPageItemType[] types = EndPageItemType.values();
		for (EndPageItemType type : types) {
			sMap.put(type.getTypeNo(), type);
		}
	}

	private EndPageItemType(int no) {
		typeNo = no;
	}

	public int getTypeNo() {
		return typeNo;
	}

	public static EndPageItemType get(Integer typeNo) {
		return sMap.get(typeNo);
	}
}
