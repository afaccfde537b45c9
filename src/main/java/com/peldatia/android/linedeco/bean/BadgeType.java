/*
 * Turns a cell's numeric badge flags into a badge kind, or None.
 */
package com.peldatia.android.linedeco.bean;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

public enum BadgeType {

  None,
  Hot,
  New,

  ;

  public static BadgeType getBadgeType(BaseCell item) {
    if (item == null) {
      return BadgeType.None;
    }
    for (BadgeType type : BadgeType.values()) {
      // Ordinals act as masks: bit 1 picks Hot and bit 2 picks New, so a value of 3 yields Hot
      // because Hot is checked first.
      if ((item.getBadgeType() & type.ordinal()) > 0) {
        return type;
      }
    }
    return BadgeType.None;
  }
}
