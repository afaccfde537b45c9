/*
 * Maps each CellItemType of a card feed to a view-type ID, a column and row span, group and item
 * view types, and group and item styles. Three constants share CellItemType.MORE and carry
 * negative IDs. findByItemType reaches only the first of them, so the clicked and collection
 * variants are chosen by ID or name. Constants with a real group view type carry their own group
 * style, while the rest keep the empty defaults. Getters either read these fields or forward to
 * the group and item view types.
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

public enum TabThemeViewType implements ICardGroupViewType, ICardItemViewType {

    // Negative IDs are not counted by getCount()
    MORE_ITEM              ( -1, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE),
    /**
     * Shares CellItemType.MORE with MORE_ITEM, which is declared earlier, so findByItemType never
     * returns this constant; it is reached through findById(-2) or findByName.
     */
    MORE_ITEM_CLICKED      ( -2, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE_CLICKED),
    /**
     * For the same reason, this constant is reached only through findById(-3) or its name.
     */
    MORE_COLLECTION        ( -3, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE_COLLECTION),

    /**
     * The collection rows use scrollable group view types and set their own group style while
     * keeping the empty item style.
     */
    THEME_COLLECTION       (  0, 1, 1, CellItemType.THEME_COLLECTION, CardGroupViewType.BRICK_SECTION_SCROLLABLE, CardItemViewType.COLLECTION_WALLPAPER_CARD, R.style.ScrollableThemeCardGroup, R.style.EmptyItemStyle),
    ICON_COLLECTION        (  1, 1, 1, CellItemType.ICON_COLLECTION, CardGroupViewType.BRICK_SECTION_ICON_SCROLLABLE, CardItemViewType.COLLECTION_ICON_CARD, R.style.ScrollableIconCardGroup, R.style.EmptyItemStyle),
    THEME_CARD             (  2, 1, 1, CellItemType.THEME, CardGroupViewType.EMPTY, CardItemViewType.BRICK_THEME_CARD),
    /**
     * This is the only constant that spans more than one cell: 2 columns by 2 rows.
     */
    BANNER_TAG_MORE        (  3, 2, 2, CellItemType.TAG_BANNER_MORE_COLLECTION, CardGroupViewType.BANNER_TAG_MORE_COLLECTION, CardItemViewType.BANNER_TAG, R.style.BannerTagGroup, R.style.EmptyItemStyle),
    BANNER_BAR             (  4, 1, 1, CellItemType.BANNER_BAR, CardGroupViewType.EMPTY, CardItemViewType.BANNER_BAR),
    ICON                   (  5, 1, 1, CellItemType.ICON, CardGroupViewType.EMPTY, CardItemViewType.SEARCH_ICON_CARD),
    TOP_BANNER             (  6, 1, 1, CellItemType.TOP_BANNER_COLLECTION, CardGroupViewType.TOP_BANNER_GROUP, CardItemViewType.TOP_BANNER, R.style.ThemeTopBannerGroup, R.style.EmptyItemStyle),
    ;

    public final int ID;
    public final int COLS;
    public final int ROWS;

    public final CellItemType itemType;
    public final CardGroupViewType groupViewType;
    public final CardItemViewType itemViewType;
    public final int groupStyle;
    public final int itemStyle;

    /**
     * The six-argument form fills in the empty group and item styles for the constants that pass
     * none.
     */
    private TabThemeViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType) {
        this(ID, cols, rows, itemType, groupViewType, itemViewType, R.style.EmptyGroupStyle, R.style.EmptyItemStyle);
    }

    private TabThemeViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType,
                             int groupStyle, int itemStyle) {
        this.ID = ID;
        COLS = cols;
        ROWS = rows;
        this.itemType = itemType;
        this.groupViewType = groupViewType;
        this.itemViewType = itemViewType;
        this.groupStyle = groupStyle;
        this.itemStyle = itemStyle;
    }

    /**
     * Scans in declaration order and returns null for an undeclared ID; for example, findById(7)
     * is null.
     */
    public static TabThemeViewType findById(final int ID) {
        TabThemeViewType[] values = TabThemeViewType.values();
        for (TabThemeViewType value : values) {
            if(value.ID == ID) {
                return value;
            }
        }
        return null;
    }

    /**
     * Matches by item type in declaration order: CellItemType.MORE yields MORE_ITEM, and a type no
     * constant holds yields null.
     */
    public static TabThemeViewType findByItemType(final CellItemType itemType) {
        TabThemeViewType[] values = TabThemeViewType.values();
        for (TabThemeViewType value : values) {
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
     * The ten constants minus the three with negative IDs give 7, whichever constant it is called
     * on.
     */
    @Override
    public int getCount() {
        int count = TabThemeViewType.values().length;
        for (TabThemeViewType value : TabThemeViewType.values()) {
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
        return TabThemeViewType.valueOf(viewTypeName);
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
