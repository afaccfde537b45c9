/*
 * Describes each kind of card row on the wallpaper tab as an enum constant that pairs a numeric
 * view type ID, a column and row count, the CellItemType it renders, and the group and item view
 * types plus style resources used to build it. Static lookups go from data to a constant (by
 * CellItemType, optionally with a column count) or back from a stored ID or name. The interface
 * getters then forward class and layout lookups to the CardGroupViewType and CardItemViewType. The
 * three "more" constants use negative IDs and are left out of getCount.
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
import com.peldatia.android.linedeco.util.logging.AppLog;

public enum TabWallpaperViewType implements ICardGroupViewType, ICardItemViewType {

    /**
     * The three MORE constants share CellItemType.MORE and differ only in item view type.
     * findByItemType(MORE) always yields MORE_ITEM because it is declared first.
     */
    MORE_ITEM(-1, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE),
    MORE_ITEM_CLICKED(-2, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE_CLICKED),
    MORE_COLLECTION(-3, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE_COLLECTION),

    WALLPAPER_COLLECTION(0, 1, 1, CellItemType.WALLPAPER_COLLECTION, CardGroupViewType.BRICK_SECTION_SCROLLABLE, CardItemViewType.COLLECTION_WALLPAPER_CARD, R.style.ScrollableWallpaperCardGroup, R.style.ScrollableWallpaperCardItem),
    /**
     * WALLPAPER_CARD, WALLPAPER_CARD_CENTERCROP and WALLPAPER_CARD_COLS3 all carry
     * CellItemType.WALLPAPER and differ in COLS (2, 1 and 3), which findByItemType(itemType, cols)
     * matches on. IDs are not in declaration order, so check every constant before picking a new
     * one.
     */
    WALLPAPER_CARD(1, 2, 1, CellItemType.WALLPAPER, CardGroupViewType.BRICK_WALLPAPER, CardItemViewType.EMPTY),
    WALLPAPER_CARD_CENTERCROP(5, 1, 1, CellItemType.WALLPAPER, CardGroupViewType.BRICK_WALLPAPER_CENTERCROP, CardItemViewType.BRICK_WALLPAPER_REL_COLLECTION_CARD),
    WALLPAPER_COLLAGE_COLLECTION(10, 1, 1, CellItemType.WALLPAPER_COLLAGE_COLLECTION, CardGroupViewType.BRICK_WALLPAPER_GRID, CardItemViewType.WALLPAPER_CARD, R.style.EmptyGroupStyle, R.style.WallpaperCollectionGridItem),

    BANNER_TAG_MORE(2, 2, 2, CellItemType.TAG_BANNER_MORE_COLLECTION, CardGroupViewType.BANNER_TAG_MORE_COLLECTION, CardItemViewType.BANNER_TAG, R.style.BannerTagGroup, R.style.EmptyItemStyle),
    BANNER_BAR(3, 1, 1, CellItemType.BANNER_BAR, CardGroupViewType.EMPTY, CardItemViewType.BANNER_BAR),

    BANNER_CARD(4, 1, 1, CellItemType.BANNER_CARD, CardGroupViewType.EMPTY, CardItemViewType.BRICK_BANNER_CARD),

    WALLPAPER_CARD_COLS3(6,3 ,1, CellItemType.WALLPAPER, CardGroupViewType.BRICK_WALLPAPER, CardItemViewType.BRICK_WALLPAPER_REL_COLLECTION_CARD),

    TAG_BANNER_COLLECTION(7, 1, 1, CellItemType.TAG_BANNER_COLLECTION, CardGroupViewType.BRICK_SCROLLABLE_TAG, CardItemViewType.CATEGORY_TAG, R.style.CategoryTagListGroup, R.style.EmptyItemStyle),

    WALLPAPER_COLLECTION_BANNER(8, 1, 1, CellItemType.WALLPAPER_HEADIMAGE_COLLECTION, CardGroupViewType.EMPTY, CardItemViewType.COLLECTION_BANNER),

    TOP_BANNER(9, 1, 1, CellItemType.TOP_BANNER_COLLECTION, CardGroupViewType.TOP_BANNER_GROUP, CardItemViewType.TOP_BANNER, R.style.WallpaperTopBannerGroup, R.style.EmptyItemStyle);

    /**
     * ID is both the view type number from getViewTypeNo and the key for findById, which stops at
     * the first match, so IDs must stay unique within this enum.
     */
    public final int ID;
    public final int COLS;
    public final int ROWS;

    public final CellItemType itemType;
    public final CardGroupViewType groupViewType;
    public final CardItemViewType itemViewType;

    public final int groupStyle;
    public final int itemStyle;

    /**
     * Short form for rows without their own styles: it passes EmptyGroupStyle and EmptyItemStyle,
     * which ViewTypeStyleHelper treats the same as no style.
     */
    TabWallpaperViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType) {
        this(ID, cols, rows, itemType, groupViewType, itemViewType, R.style.EmptyGroupStyle, R.style.EmptyItemStyle);
    }
    TabWallpaperViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType,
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
     * Linear scan over values() in declaration order; returns null for an ID no constant has, e.g.
     * -4 or 11.
     */
    public static TabWallpaperViewType findById(int id) {
        for (TabWallpaperViewType type : TabWallpaperViewType.values()) {
            if (id == type.ID) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns the first constant in declaration order whose itemType matches, so for WALLPAPER it
     * is WALLPAPER_CARD and the other wallpaper variants are not reachable here; null when nothing
     * matches.
     */
    public static TabWallpaperViewType findByItemType(CellItemType itemType) {
        for (TabWallpaperViewType type : TabWallpaperViewType.values()) {
            if (type.itemType == itemType) {
                return type;
            }
        }
        return null;
    }

    /**
     * Both itemType and COLS must match. Example: (WALLPAPER, 3) skips WALLPAPER_CARD (2) and
     * WALLPAPER_CARD_CENTERCROP (1) and returns WALLPAPER_CARD_COLS3; (WALLPAPER, 4) returns null.
     */
    public static TabWallpaperViewType findByItemType(CellItemType itemType, int cols) {
        AppLog.debug("TabWallpaperViewType", "findByItemType:cols" + cols);
        for (TabWallpaperViewType type : TabWallpaperViewType.values()) {
            if (type.itemType == itemType && type.COLS == cols) {
                AppLog.debug("each", "each:" + type.name());
                return type;
            }
        }
        return null;
    }

    @Override
    public int getViewTypeNo() {
        return ID;
    }
    @Override
    public Class<? extends CardItem<?>> getCardItemClass() {
        return itemViewType.getCardItemClass();
    }
    @Override
    public Class<? extends CardGroup<?, ?>> getCardGroupClass() {
        // Constants without a real group pass CardGroupViewType.EMPTY rather than null, so the
        // lookup goes to EMPTY's class.
        return groupViewType != null ? groupViewType.getCardGroupClass() : null;
    }
    @Override
    public int getCols() {
        return COLS;
    }
    @Override
    public int getRows() {
        return ROWS;
    }
    @Override
    public int getCount() {
        // Starts from all 14 constants and subtracts the 3 with negative IDs, giving 11, the
        // number of IDs from 0 to 10.
        int count = TabWallpaperViewType.values().length;

        // 음수형은 제외시킨다.
        for (TabWallpaperViewType type : TabWallpaperViewType.values()) {
            if (type.ID < 0) {
                count--;
            }
        }

        return count;
    }

    @Override
    public int getCardGroupLayoutResId() {
        // Returns 0 only when groupViewType is null; otherwise the group view type's LAYOUT value.
        return groupViewType == null ? 0 : groupViewType.LAYOUT;
    }
    @Override
    public int getCardItemLayoutResId() {
        return itemViewType.LAYOUT;
    }

    @Override
    public ICardGroupViewType find(int id) {
        return TabWallpaperViewType.findById(id);
    }
    @Override
    public ICardViewType findByName(String name) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null, unlike TabWidgetViewType.findByName, which returns null.
        return TabWallpaperViewType.valueOf(name);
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
