/*
 * Static helpers for collections and streams. Three methods build SparseIntArrays that map list
 * positions, shifted by an offset, to item values or sequence numbers. The rest close a stream or
 * test lists and objects for emptiness without throwing on null.
 */
package com.peldatia.android.linedeco.util;

import android.util.SparseIntArray;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CollectionUtils {

	public static SparseIntArray toSparseArray(List<Integer> list, int offset) {
		SparseIntArray result = new SparseIntArray();
		// Keys start at offset+1, so list [7, 9] with offset 10 gives {11:7, 12:9}.
		int idx = offset;
		for (int i : list) {
			idx++;
			result.put(idx, i);
		}
		return result;
	}

	public static SparseIntArray toSparseArrayByType(List<BaseCell> list, CellItemType type, int offset) {
		SparseIntArray result = new SparseIntArray();
		int idx = offset;
		for (BaseCell i : list) {
			// The index advances for every cell, matched or not, so keys keep their list
			// positions; a null type yields an empty array.
			idx++;
			if (type != null && type.getItemTypeNo() == i.getItemType()) {
				result.put(idx, i.getItemSeq());
			}
		}
		return result;
	}

	public static SparseIntArray toWallpaperSparseArray(List<BaseWallpaper> list, int offset) {
		SparseIntArray result = new SparseIntArray();
		int idx = offset;
		for (BaseWallpaper i : list) {
			idx++;
			result.put(idx, i.getWallpaperSeq());
		}
		return result;
	}
	
	public static void closeQuietly(InputStream closeable) {
		if(closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 리스트의 empy 체크하는 함수 (NPE 방지를 위해)
	 */
	public static boolean isEmpty(List<?> list) {
		return (list == null || list.isEmpty());
	}
	
	/**
	 * 객체값의 empy 체크하는 함수 (NPE 방지를 위해)
	 */
	public static boolean isEmptyObject(Object obj) {
		return (obj == null || "".equals(obj));
	}
}
