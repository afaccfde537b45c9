/*
 * Maps card item view type numbers 0 to 30 to item classes and layouts. Many numbers share one
 * class and layout, so the number alone keeps them apart in the list's recycling. find scans the
 * constants by ID and returns null on no match. findByName resolves a constant by its exact name.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.applier.themeapplier.LauncherIconCardItem;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.item.BrickBannerCellCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.BrickThemeCellCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.BrickWallpaperCellCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.BrickWidgetCellCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.CategoryCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.CollectionBannerCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.GalleryDetailPreviewCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.MoreCollectionButtonCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.SelectIconCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.TextImageCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.ThemeCardItem;
import com.peldatia.android.linedeco.ui.newcard.item.TopBannerItem;

/**
 * The card items: each constant binds a view type number to the item class that CardItemFactory
 * builds and to the layout that class inflates. EMPTY has no item, so its rows stay blank.
 */
public enum CardItemViewType implements ICardItemViewType {

    /**
     * With a null class and layout 0, nothing is built or inflated for this type.
     */
    EMPTY(0, null, 0),
    /**
     * IDs 1 to 3 use the same button item and layout; only the number separates them.
     */
    MORE(1, MoreCollectionButtonCardItem.class, R.layout.new_card_item_more),
    MORE_CLICKED(2, MoreCollectionButtonCardItem.class, R.layout.new_card_item_more),
    MORE_COLLECTION(3, MoreCollectionButtonCardItem.class, R.layout.new_card_item_more),

    WALLPAPER_CARD(4, TextImageCardItem.class, R.layout.new_card_item_wallpaper),
    ICON_CARD(5, TextImageCardItem.class, R.layout.new_card_item_icon),
    /**
     * Both icon collection types and SEARCH_ICON_CARD reuse ICON_CARD's class and layout.
     */
    ICON_COLLECTION_TYPE1_CARD(6, TextImageCardItem.class, R.layout.new_card_item_icon),
    ICON_COLLECTION_TYPE2_CARD(7, TextImageCardItem.class, R.layout.new_card_item_icon),
    SEARCH_ICON_CARD(8, TextImageCardItem.class, R.layout.new_card_item_icon),
    THEME_CARD(9, ThemeCardItem.class, R.layout.new_card_item_theme),
    /**
     * Widget packs are drawn with the theme item and theme layout.
     */
    WIDGETPACK_CARD(10, ThemeCardItem.class, R.layout.new_card_item_theme),
    COLLECTION_WALLPAPER_CARD(11, TextImageCardItem.class, R.layout.new_card_item_collection_wallpaper),
    COLLECTION_ICON_CARD(12, TextImageCardItem.class, R.layout.new_card_item_collection_icon),

    BRICK_THEME_CARD(13, BrickThemeCellCardItem.class, R.layout.new_card_item_brick_theme),
    BRICK_WIDGET_CARD(14, BrickWidgetCellCardItem.class, R.layout.new_card_item_brick_widget),
    BRICK_BANNER_CARD(15, BrickBannerCellCardItem.class, R.layout.new_card_item_brick_banner),
    BRICK_WALLPAPER_REL_COLLECTION_CARD(16, BrickWallpaperCellCardItem.class, R.layout.new_card_item_brick_wallpaper),
    /**
     * The gallery list, the gallery grid and the detail preview reuse the banner and wallpaper
     * brick cells rather than classes of their own.
     */
    BRICK_GALLERY_REL_LIST_CARD(17, BrickBannerCellCardItem.class, R.layout.new_card_item_brick_banner),
    BRICK_GALLERY_REL_GRID_CARD(18, BrickWallpaperCellCardItem.class, R.layout.new_card_item_brick_wallpaper),
    DETAIL_PREVIEW_CARD(19, BrickBannerCellCardItem.class, R.layout.new_card_item_brick_banner),

    BANNER_TAG(20, TextImageCardItem.class, R.layout.new_card_item_banner_tag),
    /**
     * BANNER_BAR and TOP_BANNER share one item class and layout.
     */
    BANNER_BAR(21, TopBannerItem.class, R.layout.new_card_item_top_banner),
    TOP_BANNER(22, TopBannerItem.class, R.layout.new_card_item_top_banner),
    CATEGORY_TAG(23, TextImageCardItem.class, R.layout.new_card_item_category_tag),
    COLLECTION_BANNER(24, CollectionBannerCardItem.class, R.layout.new_card_item_collection_banner),

    CATEGORY(25, CategoryCardItem.class, R.layout.new_card_item_category),
    /**
     * ICON_CATEGORY uses the category tag layout with TextImageCardItem, not CategoryCardItem.
     */
    ICON_CATEGORY(26, TextImageCardItem.class, R.layout.new_card_item_category_tag),
    BROWSE_BY_APPS(27, TextImageCardItem.class, R.layout.new_card_item_icon),
    /**
     * SELECT_ICON and LAUNCHER_ICON share a layout but have different item classes.
     */
    SELECT_ICON(28, SelectIconCardItem.class, R.layout.new_card_item_select_icon),
    /** The launcher icons of the theme's icon editor. */
    LAUNCHER_ICON(29, LauncherIconCardItem.class, R.layout.new_card_item_select_icon),
    GALLERY_DETAIL(30, GalleryDetailPreviewCardItem.class, R.layout.new_card_item_gallery_detail);

    /**
     * IDs run 0 to 30 in declaration order, so each one equals its ordinal.
     */
    public final int ID;
    public final Class<? extends CardItem<?>> cardItemClass;
    public final int LAYOUT;

    CardItemViewType(int ID, Class<? extends CardItem<?>> cardItemClass, int layout) {
        this.ID = ID;
        this.cardItemClass = cardItemClass;
        LAYOUT = layout;
    }

    @Override
    public int getViewTypeNo() {
        return ID;
    }

    @Override
    public Class<? extends CardItem<?>> getCardItemClass() {
        return cardItemClass;
    }

    @Override
    public int getCardItemLayoutResId() {
        return LAYOUT;
    }

    /**
     * A bare item type has no style of its own; the item keeps the ratio its layout gives.
     */
    @Override
    public int getCardItemStyle() {
        return 0;
    }

    @Override
    public ICardItemViewType getCardItemViewType() {
        // Each constant is its own item view type.
        return this;
    }

    @Override
    public int getCount() {
        // Returns 31, counting EMPTY.
        return values().length;
    }

    /**
     * Returns null for an unknown id.
     */
    @Override
    public ICardItemViewType find(int viewTypeNo) {
        // A linear scan; find(30) returns GALLERY_DETAIL, while find(-1) returns null because no
        // constant here has a negative id.
        for (CardItemViewType type : values()) {
            if (type.ID == viewTypeNo) {
                return type;
            }
        }
        return null;
    }

    @Override
    public ICardViewType findByName(String viewTypeName) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null, unlike find, which returns null.
        return valueOf(viewTypeName);
    }
}
