/*
 * One page of launcher-icon cells, with a flag telling whether another page follows.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

public class BaseSupportLauncherIconItemList extends LineDecoNewBaseObj {

	/**
	 * 지원 런처 아이콘 페이징 리스트
	 */
	boolean hasMore; // 다음 페이지가 더 있는지 여부 
    List<BaseCell> pagingList;

    /**
     * Stores its argument in hasMore, which hasMore() then returns.
     */
    public void setHasMore(boolean hasPaging) {
		this.hasMore = hasPaging;
	}
	
	public boolean hasMore() {
		return hasMore;
	}
    
    public List<BaseCell> getPagingList() {
        return pagingList;
    }

    public void setPagingList(List<BaseCell> pagingList) {
        this.pagingList = pagingList;
    }
}
