/*
 * Names the kinds of item lists, and fromName maps a string to a constant.
 */
package com.peldatia.android.linedeco.api;

public enum ListType {
  COLLECTION, TAB_LIST, THEME_WALLPAPER, WALLPAPER_ALSO_LIKE, WALLPAPER_RELATED, BANNER, CATEGORY, TAG, CATEGORY_TAG, WALLPAPER_IN_WIDGETPACK, HAS_ONE_ITEM, GALLERY, SEARCH, GALLERY_RELATED, HOME;

  /**
   * Matches the constant name without regard to case; for example, "tab_list" gives TAB_LIST.
   * Unknown input returns null, and so does null, since equalsIgnoreCase(null) is false.
   */
  public static ListType fromName(String name) {
    for (ListType type : ListType.values()) {
      if (type.name().equalsIgnoreCase(name)) {
        return type;
      }
    }
    return null;
  }
}
