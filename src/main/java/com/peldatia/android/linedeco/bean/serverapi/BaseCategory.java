/*
 * Holds one category's fields for reading. There are no setters, so each value stays as it was
 * when the object was built, and it serializes with its list.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * A wallpaper category tile: name, thumbnail, item count and its hot and new badges.
 */
public class BaseCategory implements Serializable {
    /**
     * Fixed, so serialized copies still read back after compatible class changes.
     */
    private static final long serialVersionUID = 3958117254094466581L;

    int categorySeq;
    int categoryType;
    String displayName;
    String thumbnail;
    int itemCount;
    boolean hot;
    /**
     * Named isNew because new is a Java keyword; its getter shares the name.
     */
    boolean isNew;

    public int getCategorySeq() {
        return categorySeq;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getItemCount() {
        return itemCount;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isNew() {
        return isNew;
    }
}
