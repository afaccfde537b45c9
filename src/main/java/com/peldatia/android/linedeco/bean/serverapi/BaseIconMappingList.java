/*
 * Holds mapping entries keyed by string, plus a time value that is kept in iconMappingListTime and
 * exposed as iconMappingDate.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.Map;

public class BaseIconMappingList extends BaseResponse {
    private static final long serialVersionUID = -7072384806966970122L;
    long iconMappingListTime;
    Map<String, BaseIconMapping> iconMappingList;

    public Map<String, BaseIconMapping> getIconMappingList() {
        return iconMappingList;
    }

    public void setIconMappingList(Map<String, BaseIconMapping> iconMappingList) {
        this.iconMappingList = iconMappingList;
    }

    /**
     * Boxes the long field into a Long, so the result is never null.
     */
    public Long getIconMappingDate() {
        return iconMappingListTime;
    }

    public void setIconMappingDate(long iconMappingDate) {
        this.iconMappingListTime = iconMappingDate;
    }

    /**
     * The map must be set first; with a null map this throws NullPointerException.
     */
    public int size() {
        return getIconMappingList().size();
    }
}
