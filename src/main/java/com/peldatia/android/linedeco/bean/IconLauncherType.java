/*
 * Ties launcher item and container kinds to integer codes, with negative codes for the containers
 * and NOT_AVAIL. A SparseArray filled once at class load backs get(), which returns null for codes
 * not declared here.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

public enum IconLauncherType {
	ITEM_TYPE_USER_FOLDER(2),
    ITEM_TYPE_LIVE_FOLDER(3),
    ITEM_TYPE_APPWIDGET(4),
    ITEM_TYPE_WIDGET_CLOCK(1000),
    ITEM_TYPE_WIDGET_SEARCH(1001),
    ITEM_TYPE_WIDGET_PHOTO_FRAME(1002),
    ITEM_TYPE_APPLICATION(0),
    ITEM_TYPE_SHORTCUT(1),
    CONTAINER_DESKTOP(-100),
    CONTAINER_DOCKBAR(-101),
    NOT_AVAIL(-2000);

	private final int typeNo;

	private static final SparseArray<IconLauncherType> sMap = new SparseArray<IconLauncherType>();
	static {
		IconLauncherType[] types = IconLauncherType.values();
		for (IconLauncherType type : types) {
			sMap.put(type.getTypeNo(), type);
		}
	}

	private IconLauncherType(int no) {
		typeNo = no;
	}

	public int getTypeNo() {
		return typeNo;
	}
	/**
	 * Passing a null Integer throws when it is unboxed.
	 */
	public static IconLauncherType get(Integer typeNo) {
		return sMap.get(typeNo);
	}
}
