/*
 * Page component kinds keyed by server type numbers, with a SparseArray built in the static block
 * that turns a number back into its constant.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

public enum ComponentType {
  COLLECTION(1), BANNER_LARGE(2), BANNER_SMALL(3), COLLECTION_TOP(4), COLLECTION_NEW(5), BROWSE_BY_APPS(6), BANNER_MEDIUM(7);

  private final int typeNo;

  private static final SparseArray<ComponentType> sMap = new SparseArray<ComponentType>();

  static {
    for (ComponentType value : ComponentType.values()) {
      sMap.put(value.getTypeNo(), value);
    }
  }

  ComponentType(int typeNo) {
    this.typeNo = typeNo;
  }

  public int getTypeNo() {
    return this.typeNo;
  }

  /**
   * Returns null for numbers outside 1 to 7, and a null argument throws when it is unboxed.
   */
  public static ComponentType get(Integer typeNo) {
    return sMap.get(typeNo);
  }

}
