/*
 * Holds two category lists from a server response, the full list and a hot list, with size
 * counting only the full list.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseCategoryList extends BaseResponse{
	
	List<BaseCategory> categoryList;
	List<BaseCategory> hotCategoryList;
	
	long lastUpdateDatetime;

	public List<BaseCategory> getList() {
		return categoryList;
	}

	public void setList(List<BaseCategory> categoryList) {
		this.categoryList = categoryList;
	}
	

	public List<BaseCategory> getHotList() {
		return hotCategoryList;
	}

	public void setHotList(List<BaseCategory> hotCategoryList) {
		this.hotCategoryList = hotCategoryList;
	}

	/**
	 * hotCategoryList is not counted here.
	 */
	public int size() {
		List<BaseCategory> list = getList();
		return CollectionUtils.isEmpty(list) ? 0 : list.size();
	}

	/**
	 * Always returns false, whatever was passed to setHasMore.
	 */
	public boolean hasMore() {
		return false;
	}

	public void setHasMore(boolean hasMore) {
	}
}
