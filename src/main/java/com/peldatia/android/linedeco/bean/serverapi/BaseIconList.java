/*
 * A page of icons from the server, with a display name and a hasMore flag. The icon list is read
 * and written through getList and setList, which use the iconList field.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseIconList extends BaseResponse {
    private static final long serialVersionUID = -4634797771636682763L;
    String displayName;
    int totalCount;
    List<BaseIcon> iconList;
    boolean hasMore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Deprecated
    public int getTotalCount() {
        return totalCount;
    }

    @Deprecated
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<BaseIcon> getList() {
        return iconList;
    }

    public void setList(List<BaseIcon> iconList) {
        this.iconList = iconList;
    }

    /**
     * Reads the list through getList and returns 0 when CollectionUtils.isEmpty reports it empty,
     * otherwise the list's own size.
     */
    public int size() {
        List<BaseIcon> iconList = getList();
        return CollectionUtils.isEmpty(iconList) ? 0 : iconList.size();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
