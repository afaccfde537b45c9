/*
 * Server response wrapping a whole list of cells delivered at once, with no paging state. The
 * getter returns the stored list itself, which stays null until the setter runs.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * 갤러리의 베스트, 에디터픽과 같이 페이징처리가 필요없는 셀 단위 목록
 */
public class BaseNonPagingList extends BaseResponse {
    
    private static final long serialVersionUID = 7372964618460722566L;
    
    List<BaseCell> nonPagingList;

    public List<BaseCell> getNonPagingList() {
        return nonPagingList;
    }

    public void setNonPagingList(List<BaseCell> nonPagingList) {
        this.nonPagingList = nonPagingList;
    }
    
       
}
