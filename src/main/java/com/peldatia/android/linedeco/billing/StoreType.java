package com.peldatia.android.linedeco.billing;

/**
 * 스토어 타입.
 */
public enum StoreType {

  /**
   * Its name() is the key shared by handler registration and payment launch.
   */
  SHOP_GOOGLE;

}
