/*
 * Holds one page of widget packs from the server: a display name, a list of paging cells, the pack
 * entries themselves as BaseTheme items, a hasMore flag and a page size. getList and setList read
 * and write the widgetPackList field.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseWidgetPackList extends BaseResponse {

    private static final long serialVersionUID = -8015326396858536551L;

    /** 목록 이름 */
    String displayName;

    /** 페이징 목록 */
    List<BaseCell> pagingList;
    /** 위젯팩 목록 */
    List<BaseTheme> widgetPackList;

    /**
     * Read through hasMore(), not through an is-prefixed getter.
     */
    boolean hasMore;

    int totalCount;
    int pagesize;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<BaseCell> getPagingList() {
        return pagingList;
    }

    public void setPagingList(List<BaseCell> pagingList) {
        this.pagingList = pagingList;
    }

    public List<BaseTheme> getList() {
        return widgetPackList;
    }

    public void setList(List<BaseTheme> wall) {
        this.widgetPackList = wall;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Counts widgetPackList, giving 0 when the list helper treats it as empty.
     */
    public int size() {
        List<BaseTheme> baseWallpapers = getList();
        return CollectionUtils.isEmpty(baseWallpapers) ? 0 : baseWallpapers.size();
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
