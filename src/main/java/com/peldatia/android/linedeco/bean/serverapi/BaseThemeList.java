/*
 * Paged list response of themes: it holds the BaseTheme list for one page, a display name, the
 * page size, a total count and whether more pages exist.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseThemeList extends BaseResponse {

    private static final long serialVersionUID = -8015326396858536551L;

    String displayName;

    /**
     * maxResult
     */
    int pagesize;
    /**
     * result
     */
    List<BaseTheme> themeList;
    /**
     * totalCount
     */
    int totalCount;
    /**
     * 더보기 상태입니다.
     */
    boolean hasMore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<BaseTheme> getList() {
        return themeList;
    }

    public void setList(List<BaseTheme> themeList) {
        this.themeList = themeList;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns 0 whenever CollectionUtils.isEmpty reports the list as empty, and otherwise returns
     * the list's own size; callers can use this instead of calling getList().size().
     */
    public int size() {
        List<BaseTheme> list = getList();
        return CollectionUtils.isEmpty(list) ? 0 : list.size();
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

}
