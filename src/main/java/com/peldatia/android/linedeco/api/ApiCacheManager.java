/*
 * Keeps in-memory caches of per-list paging state, wallpapers and galleries. List state is stored
 * per string key built from a list type and a category number. Each state is a CellPagingState:
 * cellIndexes maps positions to item seqs, lastRow holds the selected row, active tells whether
 * more pages exist, and lastPage holds the total count. Callers build a key with cacheKey, store a
 * first page with putSeqList or refreshSeqList, extend it with putSeqs and read it back by key.
 * Wallpapers and galleries are kept in separate maps keyed by their own seq. All state sits in
 * static maps shared by every caller.
 */
package com.peldatia.android.linedeco.api;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class ApiCacheManager {

	/**
	 * Cached list state per cache key; reads through getEntry never yield null, but direct map
	 * reads elsewhere can.
	 */
	private static Map<String, CellPagingState> seqLists = new HashMap<String, CellPagingState>();
	/**
	 * Wallpapers keyed by wallpaper seq; both clearWallpapers and clearWallpaperDetails empty this
	 * same map.
	 */
	private static Map<Integer, BaseWallpaper> wallpapers = new HashMap<Integer, BaseWallpaper>();
	private static Map<Integer, BaseGallery> galleries = new HashMap<Integer, BaseGallery>();

	public static void clearWallpapers() {
		wallpapers.clear();
	}

	public static boolean hasWallpaper(int seq) {
		return wallpapers.containsKey(seq);
	}

	public static BaseWallpaper getWallpaper(int seq) {
		return wallpapers.get(seq);
	}

	public static void putWallpaper(BaseWallpaper wallpaper) {
		wallpapers.put(wallpaper.getWallpaperSeq(), wallpaper);
	}

	public static String cacheKey(int categorySeq, ListType listType) {
		if (listType == null)
			throw new IllegalArgumentException("CacheType is Null");

		// The key is the enum constant's name with the decimal category number appended, so
		// category 12 gives that name followed by "12".
		return listType.name() + categorySeq;
	}

	public static void setAllWallpapersNeedRefresh(boolean needRefresh) {
		AppLog.debug("ApiCacheManagerV2", "setNeedRefreshStateInWallpaperDetailList:" + needRefresh);
		// Walks a snapshot copy while writing back into the live map; every put reuses an existing
		// key, so the size logged afterwards is unchanged.
		Map<Integer, BaseWallpaper> wallpaperlists = new HashMap<Integer, BaseWallpaper>(wallpapers);
		for (Map.Entry<Integer, BaseWallpaper> entry : wallpaperlists.entrySet()) {
			int key = entry.getKey();
			BaseWallpaper wallpaper = entry.getValue();
			wallpaper.setNeedRefresh(needRefresh);
			AppLog.debug("ApiCacheManagerV2", key + "/" + wallpaper.getDecoSeq() + "/" + wallpaper.isNeedRefresh());
			wallpapers.put(key, wallpaper);
		}
		AppLog.debug("ApiCacheManagerV2", "mBaseWallpaperDetailList size:" + wallpapers.size());
	}

	public static void setWallpaperNeedRefresh(int wallpaperSeq, boolean needRefresh) {

		// An unknown seq is ignored apart from the size log.
		BaseWallpaper wallpaper = wallpapers.get(wallpaperSeq);
		if (wallpaper != null) {
			wallpaper.setNeedRefresh(needRefresh);
			AppLog.debug("ApiCacheManagerV2", wallpaper.getDecoSeq() + "/" + wallpaper.isNeedRefresh());
			wallpapers.put(wallpaperSeq, wallpaper);
		}
		AppLog.debug("ApiCacheManagerV2", "mBaseWallpaperDetailList size:" + wallpapers.size());
	}

	// ------------------ List Cache --------------------- //

	public static CellPagingState getEntry(String cacheKey) {
		// A missing key yields a new default state that is not put into the map, so writes made to
		// it only last when the key was already cached.
		CellPagingState entry = seqLists.get(cacheKey);
		if (entry == null) {
			return new CellPagingState();
		}

		return entry;
	}

	public static CellPagingState getEntryByType(int categorySeq, ListType listType) {
		if (listType == null)
			throw new IllegalArgumentException("CacheType is Null");

		return getEntry(cacheKey(categorySeq, listType));
	}

	public static List<Integer> getSeqList(String cacheKey) {
		if (cacheKey == null)
			throw new IllegalArgumentException("CacheKey is null");

		// Returns null rather than an empty list when no entry exists for the key.
		List<Integer> seqList = null;
		CellPagingState entry = seqLists.get(cacheKey);
		if (entry != null) {
			seqList = toSeqList(entry.cellIndexes);
		}
		return seqList;
	}

	/**
	 * SparseIntArray keeps keys sorted ascending, so the values come out in position order.
	 */
	private static List<Integer> toSeqList(SparseIntArray sparseIntArray) {
		List<Integer> seqList = new ArrayList<Integer>();
		for (int i = 0; i < sparseIntArray.size(); i++) {
			seqList.add(sparseIntArray.valueAt(i));
		}
		return seqList;
	}

	public static boolean hasEntry(String cacheKey) {
		// getEntry never returns null, so the result depends only on lastRow differing from -1,
		// even for a default state of an unknown key.
		CellPagingState entry = getEntry(cacheKey);
		if (entry != null && entry.lastRow != -1) {
			return true;
		} else {
			return false;
		}
	}

	public static int getTotalCount(int categorySeq, ListType listType) {
		CellPagingState entry = getEntryByType(categorySeq, listType);

		// lastPage holds the total count passed to putSeqList, not a page number.
		return entry.lastPage;
	}

	public static void setSelectedSeq(String cacheKey, int selectedSeq) {
		setSelectedSeqOrIndex(cacheKey, selectedSeq, true);
	}

	/**
	 * With isseq false, the argument is looked up as a key, and its position replaces it unless
	 * indexOfKey returns a negative value.
	 */
	public static void setSelectedSeqOrIndex(String cacheKey, int selectedSeqOrIndex, boolean isseq) {
		// With isseq true the value is stored as given; e.g. cellIndexes {10→a, 20→b, 30→c} and
		// argument 20 with isseq false stores position 1.
		if (getEntry(cacheKey).cellIndexes != null) {
			if (!isseq) {
				int index = getEntry(cacheKey).cellIndexes.indexOfKey(selectedSeqOrIndex);
				if (index >= 0)
					selectedSeqOrIndex = index;
			}
			getEntry(cacheKey).lastRow = selectedSeqOrIndex;
		}
	}

	public static int getSelectedSeq(String cacheKey) {

		// After setSelectedSeqOrIndex with isseq false, this may be a position rather than a seq.
		CellPagingState entry = getEntry(cacheKey);
		return entry.lastRow;
	}

	public static boolean isHasMore(int categorySeq, ListType listType) {
		CellPagingState entry = getEntryByType(categorySeq, listType);

		return entry.active;
	}

	public static void setHasMore(int categorySeq, ListType listType, boolean active) {
		CellPagingState entry = getEntryByType(categorySeq, listType);
		entry.active = active;
	}

	public static void addSeqs(int categorySeq, ListType listType, SparseIntArray cellIndexes) {
		// Example: cache {0→5, 1→7} and input {2→7, 3→9} add only 3→9, since 7 is already cached.
		int listSize = cellIndexes.size();
		CellPagingState entry = getEntryByType(categorySeq, listType);
		SparseIntArray cellIndexesCache = entry.cellIndexes;

		for (int i = 0; i < listSize; i++) {
			// indexOfValue scans every cached value; a new key already present with a different
			// value is overwritten by put.
			if (cellIndexesCache.indexOfValue(cellIndexes.valueAt(i)) == -1) {
				cellIndexesCache.put(cellIndexes.keyAt(i), cellIndexes.valueAt(i));
			}
		}
	}

	public static void putSeqList(String cacheKey, SparseIntArray cellIndexes, boolean active, int totalCount) {
		// The old entry is dropped so the new state starts from a fresh CellPagingState holding
		// only the given pairs.
		seqLists.remove(cacheKey);

		CellPagingState seqInfo = new CellPagingState();
		// Copies pair by pair so later changes to the caller's array do not reach the cache.
		for (int i = 0; i < cellIndexes.size(); i++) {
			seqInfo.cellIndexes.put(cellIndexes.keyAt(i), cellIndexes.valueAt(i));
		}
		seqInfo.active = active;
		seqInfo.lastPage = totalCount;

		seqLists.put(cacheKey, seqInfo);
		AppLog.debug("ApiCacheManagerV2", "setSeqList:cacheKey:" + cacheKey);
	}

	public static int getLastSeq(int categorySeq, ListType listType) {

		return getLastSeqByKey(cacheKey(categorySeq, listType));
	}

	public static int getLastSeqByKey(String cacheKey) {
		int lastSeq = -1;
		CellPagingState entry = seqLists.get(cacheKey);
		if (entry != null) {
			if (entry.cellIndexes.size() != 0) {
				// Keys are sorted ascending, so the last slot holds the largest key; -1 means a
				// missing entry or an empty list.
				lastSeq = entry.cellIndexes.keyAt(entry.cellIndexes.size() - 1);
			}
		}
		return lastSeq;
	}

	public static void putSeqs(int categorySeq, ListType listType, SparseIntArray cellIndexes, boolean active) {
		// Items are merged before the has-more flag is set; both only persist when the key is
		// already cached.
		addSeqs(categorySeq, listType, cellIndexes);
		setHasMore(categorySeq, listType, active);
	}

	public static void removeSeqList(String cacheKey) {
		seqLists.remove(cacheKey);
	}

	public static boolean isHasMoreForKey(String cacheKey) {
		// Requires the key to be cached; an absent key throws NullPointerException.
		return seqLists.get(cacheKey).active;
	}

	public static int indexOfSeq(String cacheKey, int seq) {
		// -3 means the key is unknown or the seq is not cached; otherwise the result is the seq's
		// position in key order.
		int res = -3;
		CellPagingState entry = seqLists.get(cacheKey);
		if (entry != null) {
			for (int i = 0; i < entry.cellIndexes.size(); i++) {
				if (entry.cellIndexes.valueAt(i) == seq) {
					res = i;
					break;
				}
			}
		}

		return res;
	}

	public static int getTotalCountByKey(String cacheKey) {
		// Same precondition as isHasMoreForKey: an absent key throws NullPointerException.
		return seqLists.get(cacheKey).lastPage;
	}

	public static void refreshSeqList(int categorySeq, ListType listType, CellItemType type, int selectedSeqOrIndex,
			int totalCount, boolean active, List<BaseCell> itemList) {
		String cacheKey = cacheKey(categorySeq, listType);

		// Both calls empty the same wallpaper map, so every cached wallpaper is dropped, not only
		// those of this list.
		clearWallpapers();
		clearWallpaperDetails();
		removeSeqList(cacheKey);

		// Because the entry was removed just above, getLastSeqByKey returns -1 here.
		SparseIntArray cellIndexes = CollectionUtils.toSparseArrayByType(itemList, type, getLastSeqByKey(cacheKey));

		putSeqList(cacheKey, cellIndexes, active, totalCount);

		// The argument is looked up as a key and replaced by its position when found.
		setSelectedSeqOrIndex(cacheKey, selectedSeqOrIndex, false);
	}

	public static void incrementTotalCount(String cacheKey) {
		// Requires the key to be cached; adds one to the stored total count.
		seqLists.get(cacheKey).lastPage = seqLists.get(cacheKey).lastPage + 1;
	}

	public static void clearWallpaperDetails() {
		wallpapers.clear();
	}

	public static boolean hasGallery(int seq) {
		return galleries.containsKey(seq);
	}

	public static BaseGallery getGallery(int seq) {
		return galleries.get(seq);
	}

	public static void putGallery(BaseGallery gallery) {
		galleries.put(gallery.getGallerySeq(), gallery);
	}

	public static void setGalleryNeedRefresh(int galleryimageSeq, boolean needRefresh) {
		// Galleries are keyed by gallery seq; an unknown seq is ignored apart from the size log.
		BaseGallery gallery = galleries.get(galleryimageSeq);
		if (gallery != null) {
			gallery.setNeedRefresh(needRefresh);
			AppLog.debug("ApiCacheManagerV2", gallery.getDecoSeq() + "/" + gallery.isNeedRefresh());
			galleries.put(galleryimageSeq, gallery);
		}
		AppLog.debug("ApiCacheManagerV2", "mBaseWallpaperDetailList size:" + galleries.size());
	}

}
