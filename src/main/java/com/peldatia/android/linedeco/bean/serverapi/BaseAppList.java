/*
 * Wraps a server response's list of BaseApp entries in a BaseResponse, with getList and setList
 * reading and replacing the same field.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseAppList extends BaseResponse{
	private static final long serialVersionUID = -8139559479752472272L;

	List<BaseApp> browseAppList;

	public List<BaseApp> getList() {
		return browseAppList;
	}

	public void setList(List<BaseApp> browseAppList) {
		this.browseAppList = browseAppList;
	}
	
	/**
	 * Returns 0 when CollectionUtils.isEmpty reports the list empty, otherwise the list's own
	 * size.
	 */
	public int size() {
		List<BaseApp> list = getList();
		return CollectionUtils.isEmpty(list) ? 0 : list.size();
	}
}
