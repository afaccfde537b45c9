/*
 * Holds a page of BaseCell entries from a server response, split into a paging list and a
 * non-paging list, along with a display name, item counts, a more-pages flag, an empty flag and a
 * random seed.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.ItemCounts;

import java.util.List;

public class BaseCellList extends LineDecoNewBaseObj {
	private static final long serialVersionUID = 6077389918811058708L;

	boolean hasMore;

	String displayName;

	List<BaseCell> pagingList;
	List<BaseCell> nonPagingList;
	ItemCounts itemCounts;
	
	boolean empty;
	
	int randomSeed;
	
	public ItemCounts getItemCounts() {
		return itemCounts;
	}

	public void setItemCounts(ItemCounts itemCounts) {
		this.itemCounts = itemCounts;
	}

	/**
	 * Returns the same field as isHasMore; both read hasMore.
	 */
	public boolean hasMore() {
		return hasMore;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public List<BaseCell> getPagingList() {
		return pagingList;
	}

	public void setPagingList(List<BaseCell> pagingList) {
		this.pagingList = pagingList;
	}

	public List<BaseCell> getNonPagingList() {
		return nonPagingList;
	}

	public void setNonPagingList(List<BaseCell> nonPagingList) {
		this.nonPagingList = nonPagingList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	/**
	 * Reports the stored empty flag that setEmpty sets; it is not worked out from pagingList or
	 * nonPagingList.
	 */
	public boolean isEmpty() {
		return empty;
	}
	public void setEmpty(boolean empty) {
		this.empty = empty;
	}

	public int getRandomSeed() {
		return randomSeed;
	}

	public void setRandomSeed(int randomSeed) {
		this.randomSeed = randomSeed;
	}

}
