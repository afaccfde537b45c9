/*
 * Enumerates banner kinds with their server type numbers, and resolves a number back to its
 * constant through a static SparseArray filled once when the class loads.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

public enum BannerType {
  FEATUREDLARGE(1), FEATUREDSMALL(2), WALLPAPERDETAIL(3), BANNER_MEDIUM(4);

  private final int typeNo;

  private static final SparseArray<BannerType> sMap = new SparseArray<BannerType>();

  static {
    for (BannerType value : BannerType.values()) {
      sMap.put(value.getTypeNo(), value);
    }
  }

  BannerType(int typeNo) {
    this.typeNo = typeNo;
  }

  public int getTypeNo() {
    return this.typeNo;
  }

  /**
   * An unmapped number returns null, and a null argument throws when it is unboxed.
   */
  public static BannerType get(Integer typeNo) {
    return sMap.get(typeNo);
  }

}
