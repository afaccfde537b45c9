/*
 * Lists cell kinds with their server item-type numbers and offers helpers that classify cells by
 * those numbers. find maps a number to a constant by scanning, the collection checks compare a
 * cell's raw number against fixed constants, and getCellTypeTitle picks a localized string
 * resource for a few kinds. For any other kind it falls back to the constant's name.
 */
package com.peldatia.android.linedeco.bean;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

public enum CellItemType {
  // 공용
  MORE(-1),

  // 테마, 아이콘, 월페이퍼
  THEME(0), ICON(1), WALLPAPER(2),

  // 위젯
  WIDGET(3), WIDGETPACK(4),

  // 갤러리
  GALLERY(5),

  // 배너
  BANNER_BAR(8), BANNER_TAG(9), BANNER_CARD(10), TOP_BANNER(11),
  BAND_BANNER(12),

  // 모음전
  THEME_COLLECTION(16), ICON_COLLECTION(17), WALLPAPER_COLLECTION(18),
  UNIFIED_COLLECTION_GROUP(23), TAG_BANNER_COLLECTION(25), TOP_BANNER_COLLECTION(27),
  TAG_BANNER_MORE_COLLECTION(57), WALLPAPER_HEADIMAGE_COLLECTION(82),
  WALLPAPER_COLLAGE_COLLECTION(114), FIRST_PURCHASE_DISCOUNT_COLLECTION(144),
  LIMITED_PERIOD_DISCOUNT_COLLECTION(145);
  private int itemTypeNo;

  CellItemType(int itemTypeNo) {
    this.itemTypeNo = itemTypeNo;
  }

  public int getItemTypeNo() {
    return itemTypeNo;
  }

  /**
   * Scans in turn, so -1 yields MORE, while a number with no constant, such as 6, yields null,
   * which callers must handle.
   */
  public static CellItemType find(int itemTypeNo) {
    for (CellItemType type : CellItemType.values()) {
      if (type.getItemTypeNo() == itemTypeNo) {
        return type;
      }
    }
    return null;
  }

  /**
   * Only these four kinds count as plain collections; unified, banner, collage and discount
   * collections return false. A null item throws.
   */
  public static boolean isCollectionItem(BaseCell item) {
    return item.getItemType() == WALLPAPER_COLLECTION.getItemTypeNo()
            || item.getItemType() == THEME_COLLECTION.getItemTypeNo()
            || item.getItemType() == ICON_COLLECTION.getItemTypeNo()
            || item.getItemType() == WALLPAPER_HEADIMAGE_COLLECTION.getItemTypeNo();
  }

  public static boolean isCollageCollectionItem(BaseCell item) {
    return item.getItemType() == WALLPAPER_COLLAGE_COLLECTION.getItemTypeNo();
  }

  public static String getCellTypeTitle(CellItemType cellItemType) {
    // A null argument throws when the switch runs.
    switch (cellItemType) {
      case WALLPAPER:
        return LineDecoApplication.getStringById(R.string.android_title_wallpaper);
      case THEME:
        return LineDecoApplication.getStringById(R.string.android_title_deco_pack);
      case WIDGET:
      case WIDGETPACK:
        return LineDecoApplication.getStringById(R.string.android_title_widget);
    }
    // Kinds without a dedicated title return the constant name, for example "GALLERY".
    return cellItemType.toString();
  }
}
