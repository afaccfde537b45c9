/*
 * Lists grid layouts for icon and theme collections. Each constant ties a view-type ID and a
 * column and row count to a DecoType, plus the group and item view types that supply card classes
 * and layouts. A constant is found by ID (findById, find), by name (findByName) or by DecoType and
 * column count (findByViewType). The interface getters either read the constant's own fields or
 * forward to the group and item view types.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

public enum CollectionViewType implements ICardGroupViewType, ICardItemViewType {

    /**
     * The three icon constants differ only in column count and item card type, so findByViewType
     * can choose among them by cols; every constant here spans one row.
     */
    ICON_COLLECTION_COLUMN_1(0, 1, 1, DecoType.ICON, CardGroupViewType.GRID, CardItemViewType.ICON_COLLECTION_TYPE1_CARD),
    ICON_COLLECTION_COLUMN_2(1, 2, 1, DecoType.ICON, CardGroupViewType.GRID, CardItemViewType.ICON_COLLECTION_TYPE2_CARD),
    ICON_COLLECTION_COLUMN_3(2, 3, 1, DecoType.ICON, CardGroupViewType.GRID, CardItemViewType.ICON_CARD),
    THEME_COLLECTION(3, 2, 1, DecoType.THEME, CardGroupViewType.GRID, CardItemViewType.THEME_CARD),;

    public final int ID;
    public final int COLS;
    public final int ROWS;

    public final DecoType decoType;
    public final CardGroupViewType groupViewType;
    public final CardItemViewType itemViewType;
    public final int groupStyle;
    public final int itemStyle;

    /**
     * Every constant here uses this shorter form, which fills in the empty group and item styles.
     */
    private CollectionViewType(int ID, int cols, int rows, DecoType decoType, CardGroupViewType groupViewType, CardItemViewType itemViewType) {
        this(ID, cols, rows, decoType, groupViewType, itemViewType, R.style.EmptyGroupStyle, R.style.EmptyItemStyle);
    }

    private CollectionViewType(int ID, int cols, int rows, DecoType decoType, CardGroupViewType groupViewType, CardItemViewType itemViewType,
                              int groupStyle, int itemStyle) {
        this.ID = ID;
        COLS = cols;
        ROWS = rows;
        this.decoType = decoType;
        this.groupViewType = groupViewType;
        this.itemViewType = itemViewType;
        this.groupStyle = groupStyle;
        this.itemStyle = itemStyle;
    }

    /**
     * Scans in declaration order and returns null when no constant has the ID; for example,
     * findById(5) is null because the IDs run from 0 to 3.
     */
    public static CollectionViewType findById(final int ID) {
        CollectionViewType[] values = CollectionViewType.values();
        for (CollectionViewType value : values) {
            if(value.ID == ID) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns the first constant matching both DecoType and column count, or null: (ICON, 2) gives
     * ICON_COLLECTION_COLUMN_2, (THEME, 2) gives THEME_COLLECTION and (THEME, 3) gives null.
     */
    public static CollectionViewType findByViewType(final DecoType decoType, final int cols) {
        CollectionViewType[] values = CollectionViewType.values();
        for (CollectionViewType value : values) {
            if(value.decoType == decoType && value.COLS == cols) {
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

    /**
     * Falls back to null when no group view type is set, the same case in which
     * getCardGroupLayoutResId returns 0.
     */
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
     * Counts the constants whose ID is not negative, so every constant gives the same answer; all
     * four IDs here are 0 to 3, so it returns 4.
     */
    @Override
    public int getCount() {
        int count = CollectionViewType.values().length;
        for (CollectionViewType value : CollectionViewType.values()) {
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
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null, whereas find returns null when nothing matches.
     */
    @Override
    public ICardViewType findByName(String viewTypeName) {
        return CollectionViewType.valueOf(viewTypeName);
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
