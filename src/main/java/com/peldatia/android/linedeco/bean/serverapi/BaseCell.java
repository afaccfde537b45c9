package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.BaseCardGroupData;
import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.bean.CellItemType;

import java.io.Serializable;
import java.util.List;

/**
 * One cell of a server list: an item (theme, icon, wallpaper, widget pack, gallery), a banner or a
 * collection whose subItems hold its child cells. itemType is a CellItemType number; priceType a
 * DecoPriceType number; dates are epoch milliseconds. collageEndItem, collectionEndItem, hidden
 * and headerItem are set by the app while it lays the cells out.
 */
public class BaseCell implements BaseCardGroupData, BaseCardItemData, Serializable {
    private static final long serialVersionUID = 4113029567280317512L;

    int itemSeq;
    int itemType;
    int itemOrder;
    int itemCount;
    String title;
    String displayName;
    String desc;
    String thumbnail;
    int color;
    float ratio;
    String scheme;
    String downloadUrl;
    String badgeImageUrl;
    int badgeType;
    long createDateTime;
    long discountStartDateTime;
    long discountEndDateTime;
    /**
     * Stays -1 when the server sends no discounted price, as in BaseDeco.
     */
    int discountedPrice = -1;
    int price;
    int priceType;
    int viewCount;
    boolean appRecommend;
    boolean collageEndItem;
    boolean collectionEndItem;
    boolean hidden;
    List<BaseCell> subItems;
    boolean headerItem;

    public BaseCell() {
    }

    /**
     * A cell for one item of the given type, known by its seq alone.
     */
    public BaseCell(int itemSeq, CellItemType cellItemType) {
        this.itemSeq = itemSeq;
        this.itemType = cellItemType.getItemTypeNo();
    }

    public int getItemSeq() {
        return itemSeq;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public long getCreateDateTime() {
        return createDateTime;
    }

    public long getDiscountStartDateTime() {
        return discountStartDateTime;
    }

    public long getDiscountEndDateTime() {
        return discountEndDateTime;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isAppRecommend() {
        return appRecommend;
    }

    public boolean isCollageEndItem() {
        return collageEndItem;
    }

    public void setCollageEndItem(boolean collageEndItem) {
        this.collageEndItem = collageEndItem;
    }

    public boolean isCollectionEndItem() {
        return collectionEndItem;
    }

    public void setCollectionEndItem(boolean collectionEndItem) {
        this.collectionEndItem = collectionEndItem;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public List<BaseCell> getSubItems() {
        return subItems;
    }

    /**
     * The same field as getThumbnail.
     */
    @Override
    public String getThumbnailUrl() {
        return thumbnail;
    }

    public boolean isHeaderItem() {
        return headerItem;
    }

    public void setIsHeaderItem(boolean headerItem) {
        this.headerItem = headerItem;
    }
}
