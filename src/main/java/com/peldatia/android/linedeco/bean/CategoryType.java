/*
 * Category kinds with fixed numbers 0 to 2, exposed through a getter.
 */
package com.peldatia.android.linedeco.bean;

public enum CategoryType {
  NORMAL(0),
  EDIT(1),
  PERSONAL(2),
  ;

  private int itemTypeNo;

  CategoryType(int itemTypeNo) {
    this.itemTypeNo = itemTypeNo;
  }

  public int getItemTypeNo() {
    return itemTypeNo;
  }
}
