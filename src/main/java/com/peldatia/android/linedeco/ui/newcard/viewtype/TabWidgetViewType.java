/*
 * Describes each kind of card row on the widget tab as an enum constant linking a numeric view
 * type ID, a column and row count, the CellItemType it renders, and the group and item view types
 * and styles that supply classes and layouts. Lookups go from a CellItemType, an ID or a name to a
 * constant, and the interface getters forward to the group and item view types. The negative-ID
 * "more" constants are left out of getCount. Unlike the wallpaper tab, there is no lookup by
 * column count, and findByName returns null instead of throwing.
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

public enum TabWidgetViewType implements ICardGroupViewType, ICardItemViewType {

    /**
     * The three MORE constants share CellItemType.MORE, so findByItemType(MORE) returns MORE_ITEM,
     * the first declared.
     */
    MORE_ITEM(-1, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE),
    /**
     * As in the wallpaper tab, the clicked "more" state uses the clicked-more item view type.
     */
    MORE_ITEM_CLICKED(-2, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE_CLICKED),
    MORE_COLLECTION(-3, 1, 1, CellItemType.MORE, CardGroupViewType.EMPTY, CardItemViewType.MORE_COLLECTION),

    /**
     * Non-negative IDs run 0 to 4 with no gaps. A new constant needs an ID no other constant uses,
     * since findById stops at the first match.
     */
    THEME_COLLECTION(0, 1, 1, CellItemType.THEME_COLLECTION, CardGroupViewType.BRICK_SECTION_SCROLLABLE, CardItemViewType.COLLECTION_WALLPAPER_CARD, R.style.ScrollableThemeCardGroup, R.style.EmptyItemStyle),
    ICON_COLLECTION(1, 1, 1, CellItemType.ICON_COLLECTION, CardGroupViewType.BRICK_SECTION_ICON_SCROLLABLE, CardItemViewType.COLLECTION_ICON_CARD, R.style.ScrollableIconCardGroup, R.style.EmptyItemStyle),
    WIDGET_CARD(2, 1, 1, CellItemType.WIDGETPACK, CardGroupViewType.EMPTY, CardItemViewType.BRICK_WIDGET_CARD),

    /**
     * BANNER_TAG_MORE is the only 2 by 2 entry; every other constant here is 1 by 1.
     */
    BANNER_TAG_MORE(3, 2, 2, CellItemType.TAG_BANNER_MORE_COLLECTION, CardGroupViewType.BANNER_TAG_MORE_COLLECTION, CardItemViewType.BANNER_TAG, R.style.BannerTagGroup, R.style.EmptyItemStyle),
    BANNER_BAR(4, 1, 1, CellItemType.BANNER_BAR, CardGroupViewType.EMPTY, CardItemViewType.BANNER_BAR);

    public final int ID;
    public final int COLS;
    public final int ROWS;

    public final CellItemType itemType;
    public final CardGroupViewType groupViewType;
    public final CardItemViewType itemViewType;

    public final int groupStyle;
    public final int itemStyle;

    /**
     * Short form that fills in EmptyGroupStyle and EmptyItemStyle, which ViewTypeStyleHelper
     * treats as no style.
     */
    TabWidgetViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType) {
        this(ID, cols, rows, itemType, groupViewType, itemViewType, R.style.EmptyGroupStyle, R.style.EmptyItemStyle);
    }
    TabWidgetViewType(int ID, int cols, int rows, CellItemType itemType, CardGroupViewType groupViewType, CardItemViewType itemViewType, int groupStyle, int itemStyle) {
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
     * Scans in declaration order; null for an ID no constant has, e.g. 5 or -4.
     */
    public static TabWidgetViewType findById(int id) {
        for (TabWidgetViewType type : TabWidgetViewType.values()) {
            if (id == type.ID) {
                return type;
            }
        }
        return null;
    }
    /**
     * Apart from MORE, each CellItemType appears on exactly one constant here, so only MORE has
     * more than one candidate.
     */
    public static TabWidgetViewType findByItemType(CellItemType itemType) {
        for (TabWidgetViewType type : TabWidgetViewType.values()) {
            if (type.itemType == itemType) {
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
        // Every constant passes a non-null group view type (EMPTY where there is no group), so
        // this resolves through that value.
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
        // 8 constants minus the 3 with negative IDs gives 5, matching IDs 0 to 4.
        int count = TabWidgetViewType.values().length;

        // 음수형은 제외시킨다.
        for (TabWidgetViewType type : TabWidgetViewType.values()) {
            if (type.ID < 0) {
                count--;
            }
        }

        return count;
    }

    @Override
    public int getCardGroupLayoutResId() {
        return groupViewType == null ? 0 : groupViewType.LAYOUT;
    }
    @Override
    public int getCardItemLayoutResId() {
        return itemViewType.LAYOUT;
    }

    @Override
    public ICardGroupViewType find(int id) {
        // Delegates to the static lookup, so an unknown ID yields null.
        return TabWidgetViewType.findById(id);
    }
    @Override
    public ICardViewType findByName(String name) {
        // Returns null for an unknown or null name.
        for (TabWidgetViewType type : TabWidgetViewType.values()) {
            // The comparison is case-sensitive: "WIDGET_CARD" matches, but "widget_card" returns
            // null.
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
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
