/*
 * Maps numeric view-type IDs to card layouts. Each constant joins a column count, a grid or linear
 * group view type, an item view type and optional group and item style resources. A caller
 * resolves a constant by ID or name, then reads its card classes, layout IDs and styles. Most of
 * these getters forward to the group and item view types. Rows are not stored and are always
 * reported as one.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

public enum EachItemViewType implements ICardGroupViewType, ICardItemViewType {

    /**
     * Constants given six arguments replace the empty default styles. The ID sequence skips 3, so
     * findById(3) returns null.
     */
    THEME_REL_WALLPAPER_ITEM(0, 3, CardGroupViewType.GRID, CardItemViewType.WALLPAPER_CARD, R.style.ThemeDetailIncludeWallpaperGroup, R.style.ThemeDetailIncludeWallpaperItem),
    THEME_REL_ICON_ITEM(1, 3, CardGroupViewType.GRID, CardItemViewType.ICON_CARD),
    ICON_REL_ICON_ITEM(2, 3, CardGroupViewType.GRID, CardItemViewType.ICON_CARD),
    GALLERY_DETAIL(4, 1, CardGroupViewType.LINEAR, CardItemViewType.GALLERY_DETAIL),
    APPLY_THEME_EDIT_ICONS(5, 3, CardGroupViewType.GRID, CardItemViewType.LAUNCHER_ICON, R.style.ThemeEditIconsGroup, R.style.EmptyItemStyle),
    GALLERY_REL_ITEM(6, 2, CardGroupViewType.GRID, CardItemViewType.BRICK_GALLERY_REL_GRID_CARD, R.style.GalleryRelatedGroup, R.style.EmptyItemStyle),
    ;

    public final int ID;
    public final int COLS;

    public final CardGroupViewType groupViewType;
    public final CardItemViewType itemViewType;
    public final int groupStyle;
    public final int itemStyle;

    /**
     * Used when no custom style is needed; it supplies the empty group and item styles.
     */
    private EachItemViewType(int ID, int cols, CardGroupViewType groupViewType, CardItemViewType itemViewType) {
        this(ID, cols, groupViewType, itemViewType, R.style.EmptyGroupStyle, R.style.EmptyItemStyle);
    }

    private EachItemViewType(int ID, int cols, CardGroupViewType groupViewType, CardItemViewType itemViewType,
                             int groupStyle, int itemStyle) {
        this.ID = ID;
        COLS = cols;
        this.groupViewType = groupViewType;
        this.itemViewType = itemViewType;
        this.groupStyle = groupStyle;
        this.itemStyle = itemStyle;
    }

    /**
     * Scans in declaration order and returns the first constant with the ID, or null if none has
     * it.
     */
    public static EachItemViewType findById(final int ID) {
        EachItemViewType[] values = EachItemViewType.values();
        for (EachItemViewType value : values) {
            if(value.ID == ID) {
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

    /**
     * Unlike columns, rows are not a field: every constant reports a single row.
     */
    @Override
    public int getRows() {
        return 1;
    }

    /**
     * Counts the constants with a non-negative ID; all six qualify, so any constant returns 6.
     */
    @Override
    public int getCount() {
        int count = EachItemViewType.values().length;
        for (EachItemViewType value : EachItemViewType.values()) {
            if (value.ID < 0)
                count--;
        }
        return count;
    }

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
     * Enum.valueOf throws IllegalArgumentException for an unknown name rather than returning null
     * as find does.
     */
    @Override
    public ICardViewType findByName(String viewTypeName) {
        return EachItemViewType.valueOf(viewTypeName);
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
