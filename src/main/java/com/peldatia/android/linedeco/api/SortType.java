/*
 * Names six sort orders: by sequence, category, tag, tag name, search keyword or category type.
 */
package com.peldatia.android.linedeco.api;

public enum SortType {
  SEQ,
  CATEGORY_SEQ,
  TAG_SEQ,
  TAG_NAME,
  SEARCH_KEYWORD,
  CATEGORY_TYPE;
}
