/*
 * List kinds, each with a numeric id and a string tag that it supplies as a TagProvider. Lookups
 * by id or by tag scan the constants in declaration order and fall back to TOP when nothing
 * matches.
 */
package com.peldatia.android.linedeco.bean;

import android.text.TextUtils;

import com.peldatia.android.linedeco.ui.common.TagProvider;

public enum DecoListType implements TagProvider {

  NONE(0, "None"),
  TOP(1, "Top"),
  NEW(2, "New"),
  DOWNLOAD(3, "Download"),
  FAVORITE(4, "Favorite"),
  RELATEDICON(5, "RelatedIcon"),
  INCLUDEDICON(6, "IncludeIcon"),
  RELATEDTHEME(7, "RelatedTheme"),
  FREE(8, "Free"),
  SIMILARTOPICON(9, "SimilarTopIconList"),
  SIMILARNEWICON(10, "SimilarNewIconList"),
  FEATURED(11, "Featured"),
  BROWSEAPP(12, "BrowseAppList"),
  ICONUSED(13, "Iconused"),
  GALLERY(15, "Gallery"),
  TOPFREE(16, "TopFree"),
  CATEGORY(17, "Category"),
  /**
   * Shares id 17 with CATEGORY, so find(17) always returns CATEGORY, the constant declared first.
   */
  TOPCATEGORY(17, "TopListByCategory"),
  NEWCATEGORY(18, "NewListByCategory"),
  PURCHASE(19, "Purchase"),
  ICONS(20, "Icons"),
  TOP_FREE_FOR_LAUNCHER(21, "TopFreeCell"),
  NEW_FREE_FOR_LAUNCHER(22, "NewFreeCell"),
  /**
   * Reuses the tag of SIMILARTOPICON, so a lookup by that tag returns SIMILARTOPICON and never
   * this constant.
   */
  ICON_FREE_FOR_LAUNCHER(23, "SimilarTopIconList"),
  AppTOPICON(24, "AppTopIconList"),
  AppNEWICON(25, "AppNewIconList"),
  AppETCICON(26, "AppEtcIconList");;

  private int id;
  private String tag;

  DecoListType(int id, String tag) {
    this.id = id;
    this.tag = tag;
  }

  public int getId() {
    return id;
  }

  @Override public String getTag() {
    return tag;
  }

  public static DecoListType find(int id) {
    for (DecoListType type : values()) {
      if (id == type.id)
        return type;
    }
    // Unmatched ids, such as 14, give TOP rather than null.
    return TOP;
  }

  public static DecoListType find(String tagName) {
    for (DecoListType type : values()) {
      // Every constant has a non-null tag, so a null tagName never matches and falls through to
      // TOP.
      if (TextUtils.equals(type.tag, tagName))
        return type;
    }
    return TOP;
  }

}
