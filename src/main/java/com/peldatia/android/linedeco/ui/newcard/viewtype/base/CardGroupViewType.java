/*
 * Maps card group view type numbers to group classes and layouts, and turns a number or a name
 * back into a constant. findById and find scan the constants by ID, and findByName goes by
 * constant name. Every constant here reports a one-by-one grid and style 0.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.group.BrickGalleryCardGroup;
import com.peldatia.android.linedeco.ui.newcard.group.BrickWallpaperCardGroup;
import com.peldatia.android.linedeco.ui.newcard.group.EmptyLinearCardGroup;
import com.peldatia.android.linedeco.ui.newcard.group.GridCardGroup;
import com.peldatia.android.linedeco.ui.newcard.group.ScrollableTagCardGroup;
import com.peldatia.android.linedeco.ui.newcard.group.SectionBannerTagMoreCardGroup;
import com.peldatia.android.linedeco.ui.newcard.group.TopBannerGroup;
import com.peldatia.android.linedeco.ui.newcard.group.WallpaperGridCardGroup;

/**
 * The card groups: each constant binds a view type number to the group class that
 * CardGroupFactory builds and to the layout that class inflates. EMPTY has no group, so a view
 * type using it is drawn by its card item alone.
 */
public enum CardGroupViewType implements ICardGroupViewType {

    /**
     * The null class makes Helper.hasCardGroup return false for this type, and layout 0 is never
     * inflated for it.
     */
    EMPTY(0, null, 0),
    LINEAR(1, EmptyLinearCardGroup.class, R.layout.new_card_group_linear),
    GRID(2, GridCardGroup.class, R.layout.new_card_group_grid),
    BRICK_WALLPAPER(3, BrickWallpaperCardGroup.class, R.layout.new_card_group_brick_wallpaper),
    /**
     * Same group class as BRICK_WALLPAPER; only the layout differs.
     */
    BRICK_WALLPAPER_CENTERCROP(4, BrickWallpaperCardGroup.class, R.layout.new_card_group_brick_wallpaper_centercrop),
    BRICK_WALLPAPER_GRID(5, WallpaperGridCardGroup.class, R.layout.new_card_group_wallpaper_grid),
    BRICK_GALLERY(6, BrickGalleryCardGroup.class, R.layout.new_card_group_brick_gallery),
    /**
     * IDs 7 and 8 share both class and layout, so only the view type number tells them apart.
     */
    BRICK_SECTION_SCROLLABLE(7, ScrollableTagCardGroup.class, R.layout.new_card_group_section_scrollable),
    BRICK_SECTION_ICON_SCROLLABLE(8, ScrollableTagCardGroup.class, R.layout.new_card_group_section_scrollable),
    BRICK_SCROLLABLE_TAG(9, ScrollableTagCardGroup.class, R.layout.new_card_group_scrollable_tag),
    BANNER_TAG_MORE_COLLECTION(10, SectionBannerTagMoreCardGroup.class, R.layout.new_card_group_banner_tag_more),
    TOP_BANNER_GROUP(11, TopBannerGroup.class, R.layout.new_card_group_top_banner);

    /**
     * IDs run 0 to 11 in declaration order and so equal the ordinals. The lookups still compare
     * ID, not ordinal.
     */
    public final int ID;
    public final Class<? extends CardGroup<?, ?>> cardGroupClass;
    public final int LAYOUT;

    CardGroupViewType(int ID, Class<? extends CardGroup<?, ?>> cardGroupClass, int layout) {
        this.ID = ID;
        this.cardGroupClass = cardGroupClass;
        LAYOUT = layout;
    }

    /**
     * Returns null for an unknown id.
     */
    public static CardGroupViewType findById(int ID) {
        // A linear scan over the 12 constants. For example, findById(11) returns TOP_BANNER, and
        // findById(-1) returns null, so virtual ids never resolve here.
        for (CardGroupViewType type : values()) {
            if (type.ID == ID) {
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
    public Class<? extends CardGroup<?, ?>> getCardGroupClass() {
        return cardGroupClass;
    }

    @Override
    public int getCardGroupLayoutResId() {
        return LAYOUT;
    }

    /**
     * A bare group type has no style of its own; GridCardGroup then falls back to its default.
     */
    @Override
    public int getCardGroupStyle() {
        return 0;
    }

    @Override
    public ICardGroupViewType getCardGroupViewType() {
        return this;
    }

    @Override
    public int getCols() {
        // Along with getRows, this gives every group of this enum one column and one row.
        return 1;
    }

    @Override
    public int getRows() {
        return 1;
    }

    @Override
    public int getCount() {
        // Returns 12, counting EMPTY.
        return values().length;
    }

    @Override
    public ICardGroupViewType find(int viewTypeNo) {
        return findById(viewTypeNo);
    }

    @Override
    public ICardViewType findByName(String viewTypeName) {
        // valueOf needs the exact constant name, such as "GRID". It throws
        // IllegalArgumentException for an unknown name and NullPointerException for null, while
        // find returns null instead.
        return valueOf(viewTypeName);
    }
}
