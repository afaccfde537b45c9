/*
 * Mutable holder for paging state: whether more results exist, and the page index.
 */
package com.peldatia.android.linedeco.api;

public class PageInfo {
  public boolean hasMore;
  public int pageIndex;
}
