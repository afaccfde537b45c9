/*
 * Defines two card kinds. Each ties a CellItemType to a view-type ID, a column and row span, and
 * the group and item view types that give card classes and layouts. A cell's item type becomes a
 * constant through findByItemType. The ID that constant exposes through getViewTypeNo turns back
 * into the same constant through find or findById. Neither constant passes its own styles, so both
 * carry the empty defaults.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

public enum TabGalleryViewType implements ICardGroupViewType, ICardItemViewType {

    /**
     * The IDs are 1 and 4 rather than consecutive, so findById returns null for 0, 2 and 3.
     */
    GALLERY_CARD           ( 1, 1, 1, CellItemType.GALLERY, CardGroupViewType.BRICK_GALLERY, CardItemViewType.BRICK_GALLERY_REL_LIST_CARD),
    /**
     * The group view type here is EMPTY rather than null, so getCardGroupClass and
     * getCardGroupLayoutResId still forward to it.
     */
    BANNER_CARD            ( 4, 1, 1, CellItemType.BANNER_CARD, CardGroupViewType.EMPTY, CardItemViewType.BRICK_BANNER_CARD),
    ;

    public final int ID;
    public final int COLS;
    public final int ROWS;

    public final CellItemType itemType;
    public final CardGroupViewType groupViewType;
    public final CardItemViewType itemViewType;
    public final int groupStyle;
    public final int itemStyle;

    private TabGalleryViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType) {
        this(ID, cols, rows, itemType, groupViewType, itemViewType, R.style.EmptyGroupStyle, R.style.EmptyItemStyle);
    }

    private TabGalleryViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType,
                               int groupStyle, int itemStyle) {
        this.ID = ID;
        this.COLS = cols;
        this.ROWS = rows;
        this.itemType = itemType;
        this.groupViewType = groupViewType;
        this.itemViewType = itemViewType;
        this.groupStyle = groupStyle;
        this.itemStyle = itemStyle;
    }

    /**
     * Scans in declaration order and returns null for any ID not declared.
     */
    public static TabGalleryViewType findById(final int ID) {
        TabGalleryViewType[] values = TabGalleryViewType.values();
        for (TabGalleryViewType value : values) {
            if(value.ID == ID) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns the first constant whose item type is the same reference. Any other CellItemType, or
     * null, yields null, because neither constant holds a null item type.
     */
    public static TabGalleryViewType findByItemType(final CellItemType itemType) {
        TabGalleryViewType[] values = TabGalleryViewType.values();
        for (TabGalleryViewType value : values) {
            if(value.itemType == itemType) {
                return value;
            }
        }
        return null;
    }

    @Override
    public int getViewTypeNo() {
        return this.ID;
    }

    @Override
    public Class<? extends CardItem<?>> getCardItemClass() {
        return this.itemViewType.getCardItemClass();
    }

    @Override
    public Class<? extends CardGroup<?, ?>> getCardGroupClass() {
        return this.groupViewType != null ? this.groupViewType.getCardGroupClass() : null;
    }

    @Override
    public int getCols() {
        return this.COLS;
    }

    @Override
    public int getRows() {
        return ROWS;
    }

    /**
     * Subtracts the constants with negative IDs from the total; with IDs 1 and 4 it returns 2
     * whichever constant it is called on.
     */
    @Override
    public int getCount() {
        int count = TabGalleryViewType.values().length;
        for (TabGalleryViewType value : TabGalleryViewType.values()) {
            if (value.ID < 0)
                count--;
        }
        return count;
    }

    /**
     * Returns 0 instead of a layout when no group view type is set; both constants here set one.
     */
    @Override
    public int getCardGroupLayoutResId() {
        return this.groupViewType == null ? 0 : groupViewType.LAYOUT;
    }

    @Override
    public int getCardItemLayoutResId() {
        return itemViewType.LAYOUT;
    }

    @Override
    public ICardGroupViewType find(int viewTypeNo) {
        return findById(viewTypeNo);
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null rather than returning null.
     */
    @Override
    public ICardViewType findByName(String viewTypeName) {
        return TabGalleryViewType.valueOf(viewTypeName);
    }

    @Override
    public int getCardGroupStyle() {
        return groupStyle;
    }

    @Override
    public int getCardItemStyle() {
        return itemStyle;
    }

    @Override
    public ICardGroupViewType getCardGroupViewType() {
        return groupViewType;
    }

    @Override
    public ICardItemViewType getCardItemViewType() {
        return itemViewType;
    }

}
