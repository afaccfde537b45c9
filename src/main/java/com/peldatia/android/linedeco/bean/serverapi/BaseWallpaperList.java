/*
 * Paged list response of wallpapers: it holds the BaseWallpaper list for one page, a display name,
 * a page size, a total count and a has-more flag.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseWallpaperList extends BaseResponse {

	private static final long serialVersionUID = -8555790459900042815L;

	String         displayName;

	/**
	 * maxResult
	 */
	int pagesize;
	/**
	 * result
	 */
	List<BaseWallpaper> wallpaperList;

	/**
	 * totalCount
	 */
	int totalCount;
	/**
	 * 더보기 상태입니다.
	 */
	boolean hasMore;

	public List<BaseWallpaper> getList() {
		return wallpaperList;
	}

	/**
	 * Returns the same list reference as getList; both read one field.
	 */
	public List<BaseWallpaper> getDataList() {
		return wallpaperList;
	}

	public void setList(List<BaseWallpaper> wallpaperList) {
		this.wallpaperList = wallpaperList;
	}

	/**
	 * Zero when CollectionUtils.isEmpty reports the list as empty; otherwise the list's size.
	 */
	public int size() {
		List<BaseWallpaper> list = getList();
		return CollectionUtils.isEmpty(list) ? 0 : list.size();
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean hasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

}
