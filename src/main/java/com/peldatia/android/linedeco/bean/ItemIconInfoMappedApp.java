/*
 * Pairs a new icon with the app it is mapped to for icon placement, together with an added flag
 * and a row type. Both constructors start isAdded as false. In both, a non-null app's own name
 * overrides the mappingAppName argument.
 */
package com.peldatia.android.linedeco.bean;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

/**
 * 아이콘배치를 위해 앱과 매핑된 아이콘 데이터를 나타낸다.
 */
public class ItemIconInfoMappedApp {
    /**
     * These are the row types stored in itemType; the three-argument constructor always uses the
     * icon-and-app type.
     */
    public static final int ITEMTYPE_NEW_ICON_AND_MAPPED_APP_INFO = 0;
    public static final int ITEMTYPE_ADD_DIRECTION_INFO = 1;

    private BaseIcon newBaseIcon;
    private boolean isAdded;
    private ItemAppInfo mappingAppItem;
    private String mappingAppName;
    private int itemType;

    /**
     * With a null mappingAppItem the given name is kept; otherwise the app's name replaces it.
     */
    public ItemIconInfoMappedApp(BaseIcon newBaseIcon, ItemAppInfo mappingAppItem,
                                 String mappingAppName) {

        this.newBaseIcon = newBaseIcon;
        this.setMappingAppItem(mappingAppItem);
        this.isAdded = false;
        this.mappingAppName = mappingAppName;
        if (mappingAppItem != null) {
            this.mappingAppName = mappingAppItem.getAppName();
        }
        this.itemType = ITEMTYPE_NEW_ICON_AND_MAPPED_APP_INFO;

    }

    /**
     * Follows the same rules as the other constructor, but takes itemType as passed, with no check
     * against the two constants.
     */
    public ItemIconInfoMappedApp(BaseIcon newBaseIcon, ItemAppInfo mappingAppItem, int itemType, String mappingAppName) {

        this.newBaseIcon = newBaseIcon;
        this.setMappingAppItem(mappingAppItem);
        this.isAdded = false;
        this.mappingAppName = mappingAppName;
        if (mappingAppItem != null) {
            this.mappingAppName = mappingAppItem.getAppName();
        }
        this.itemType = itemType;

    }

    public BaseIcon getNewBaseIcon() {
        return newBaseIcon;
    }

    public void setNewBaseIcon(BaseIcon newBaseIcon) {
        this.newBaseIcon = newBaseIcon;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public ItemAppInfo getMappingAppItem() {
        return mappingAppItem;
    }

    public void setMappingAppItem(ItemAppInfo mappingAppItem) {
        this.mappingAppItem = mappingAppItem;
    }

    public String getMappingAppName() {
        return mappingAppName;
    }

    /**
     * This setter does not update mappingAppItem, so later changes to either one can leave the
     * name and the app out of step.
     */
    public void setMappingAppName(String mappingAppName) {
        this.mappingAppName = mappingAppName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
