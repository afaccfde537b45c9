/*
 * Pairs each content kind with an integer code and a string tag, and offers three lookups:
 * get(Integer) by code through a SparseArray filled at class load, get(String) by tag, and find()
 * by constant name. All three return null when nothing matches, and since codes jump from 7 to 10,
 * get(8) and get(9) return null.
 */
package com.peldatia.android.linedeco.bean;

import android.text.TextUtils;
import android.util.SparseArray;

import com.peldatia.android.linedeco.ui.common.TagProvider;

/**
 * 데코테마,아이콘,위젯등의 상품유형을 나타낸다.
 *
 */
public enum DecoType implements TagProvider {

	/* 테마 */
	THEME(0,"theme"),

	/* 아이콘 */
	ICON(1,"icon"),
	
	/* 배경화면 */
	WALLPAPER(2,"wallpaper"),

	/* 위젯 */
	WIDGET(3,"widget"),

	/* 위젯팩 */
	WIDGETPACK(4,"widgetPack"),

	/* 갤러리 */
	GALLERY(5,"gallery"),

	/* 더보기 */
	MORE(6,"more"),

	/* 콜렉션 */
	COLLECTION(7,"collection"),

	/* 배경화면콜렉션 */
	WALLPAPER_COLLECTION(10,"wallpaperCollection"),

	/* 아이콘팩콜렉션 */
	ICONPACK_COLLECTION(11,"iconpackCollection"),
	
	/* 데코팩콜렉션 */
	DECOPACK_COLLECTION(12,"decopackCollection"),
	
	/* 홈 */
	HOME(13,"home"),

	/* 설정 */
	SETTING(14,"setting");


	private final int typeNo;
	private final String tag;

	private static final SparseArray<DecoType> sMap = new SparseArray<DecoType>();
	static {
		DecoType[] types = DecoType.values();
		for (DecoType type : types) {
			sMap.put(type.getTypeNo(), type);
		}
	}

	private DecoType(int no,String tag) {
		this.typeNo = no;
		this.tag = tag;

	}

	/**
	 * 데코상품유형 번호
	 * 
	 * @return int
	 */
	public int getTypeNo() {
		return typeNo;
	}
	
	@Override
	public String getTag() {
		return tag;
	}

	/**
	 * Compares against the constant name, such as "WIDGETPACK", not the tag "widgetPack", and the
	 * comparison is case-sensitive.
	 */
	public static DecoType find(String tag) {
		for (DecoType value : DecoType.values()) {
			if (value.name().equals(tag)) {
				return value;
			}
		}
		return null;
	}

	public static DecoType get(Integer typeNo) {
	       return sMap.get(typeNo);
	   }
	
	/**
	 * Scans the code-keyed map linearly and compares tags with TextUtils.equals; every constant
	 * has a non-null tag, so a null argument matches nothing.
	 */
	public static DecoType get(String tag) {
		for (int i = 0, size = sMap.size(); i < size; i++) {
			int key = sMap.keyAt(i);
			if(TextUtils.equals(sMap.get(key).tag, tag)) {
				return sMap.get(key);
		    }
		}
	    return null;
	   }
	
	
}
