/*
 * Pairs one BaseCell detail with a paging list of BaseCell entries and a more-pages flag,
 * identified by collectionSeq and a title; every member is a plain private field with a getter and
 * setter.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

public class BaseCollectionBridge extends LineDecoNewBaseObj {

	private BaseCell detail;
	
	private boolean hasMore;
	
	private List<BaseCell> pagingList;
	
	private int collectionSeq;
	
	private String title;

	public  BaseCell getDetail() {
		return detail;
	}

	public void setDetail( BaseCell detail) {
		this.detail = detail;
	}

	/**
	 * Only this isHasMore form exists here, unlike BaseCellList, which also offers hasMore().
	 */
	public boolean isHasMore() {
		return hasMore;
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

	public int getCollectionSeq() {
		return collectionSeq;
	}

	public void setCollectionSeq(int collectionSeq) {
		this.collectionSeq = collectionSeq;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
